// Stand-in for the azhon AppUpdate library's com.azhon.appupdate.listener.OnButtonClickListener
// (the library is not served): only the callback this app implements.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
