/*
 * Shows the dialog_page_changing layout in a BasePopupWindow that ignores taps outside it;
 * showPopupWindow only hands off to the base class.
 */
package cn.dorsabex.oldpicrepair.view;

import android.content.Context;
import android.view.View;

import cn.dorsabex.oldpicrepair.R;

import razerdp.basepopup.BasePopupWindow;

public class LoadingStaticDialog extends BasePopupWindow {

    public LoadingStaticDialog(Context context) {
        super(context);
        setAllowDismissWhenTouchOutside(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_page_changing);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

}
