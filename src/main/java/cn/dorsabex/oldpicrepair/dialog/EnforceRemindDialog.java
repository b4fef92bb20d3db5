/*
 * A RemindDialog that outside touches and the back key cannot close, so only its buttons or
 * calling code close it.
 */
package cn.dorsabex.oldpicrepair.dialog;

import android.content.Context;

public class EnforceRemindDialog extends RemindDialog {

    public EnforceRemindDialog(Context context) {
        super(context);
        setAllowDismissWhenTouchOutside(false);
        setBackPressEnable(false);
    }

}
