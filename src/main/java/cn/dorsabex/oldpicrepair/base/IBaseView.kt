/*
 * UI feedback contract that AppActivity implements and BaseFragment forwards to its host activity.
 */
package cn.dorsabex.oldpicrepair.base

import cn.dorsabex.oldpicrepair.dialog.RemindDialog

interface IBaseView {
    /**提示框*/
    fun onShowLoading()
    fun onDismissLoading()

    /**提示框*/
    fun onShowRemindDialog(title: String, content: String, onSureClickListener: RemindDialog.OnSureClickListener?)

    /**finish*/
    fun onFinish()

    /**toast提示*/
    fun onShowRemind(s: String)
}
