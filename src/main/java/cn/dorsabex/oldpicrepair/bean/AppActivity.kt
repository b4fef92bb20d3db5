/*
 * Base activity that implements the IBaseView feedback methods on top of BaseActivity. It uses a
 * custom toast view, a loading dialog, a reminder dialog and a non-cancellable static loading
 * dialog. Both loading dialogs are created on first show and reused afterwards, so show and
 * dismiss can be called repeatedly. Fragments reach these methods through BaseFragment, which
 * casts its host to this class.
 */
package cn.dorsabex.oldpicrepair.bean

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import cn.dorsabex.oldpicrepair.R
import cn.dorsabex.oldpicrepair.base.IBaseView
import cn.dorsabex.oldpicrepair.dialog.RemindDialog
import cn.dorsabex.oldpicrepair.view.LoadingStaticDialog
import cn.galrafen.cmaker.view.dialog.LoadingDialog
import cn.galrafen.imagepicklibrary.BaseActivity

abstract class AppActivity<T: ViewBinding> : BaseActivity<T>(), IBaseView {
    /**
     * Toast
     */
    var toast: Toast? = null //防止多次弹出
    /**
     * 加载框
     */
    var loadingDialog: LoadingDialog? = null

    /***
     * 静态加载dialog 无法取消
     */
    protected var staticLoadingDialog: LoadingStaticDialog? = null

    /**
     * 提醒文字
     */
    private lateinit var tvRemind: TextView

    /**
     * 提示
     *
     * @param s String
     */
    override fun onShowRemind(s: String) {
        // An empty message shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(s)) {
            return
        }
        // Cancelling the previous toast first makes the new message replace it rather than queue
        // behind it.
        if (toast != null) {
            toast?.cancel()
        }
        toast = Toast.makeText(this, s, Toast.LENGTH_SHORT)
        // Each call inflates a fresh view_toast layout, and tvRemind is reassigned to that
        // layout's text view every time.
        val inflate = LayoutInflater.from(this@AppActivity)
            .inflate(R.layout.view_toast, null)
        tvRemind = inflate.findViewById(R.id.tv_remind)
        tvRemind.text = s
        toast?.let {
            it.view = inflate
            // The custom view is centred on screen with no x or y offset.
            it.setGravity(Gravity.CENTER, 0, 0)
            it.duration = Toast.LENGTH_SHORT
            it.show()
        }
    }

    /**
     * 弹框
     */
    override fun onShowLoading() {
        // The dialog is configured only on first creation. Its back-press listener closes both the
        // dialog and this activity.
        if (loadingDialog == null) {
            // 实例化
            loadingDialog = LoadingDialog(this)
            loadingDialog?.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                it.setAllowDismissWhenTouchOutside(false)
                it.setBackPressEnable(false)
                it.setOnBackPressedListener(object : LoadingDialog.OnBackPressedListener {
                    override fun onBackPressed() {
                        it.dismiss()
                        finish()
                    }
                })
            }
        }
        loadingDialog?.showPopupWindow()
    }

    override fun onDismissLoading() {
        // Does nothing when the loading dialog was never created.
        loadingDialog?.dismiss()
    }

    /**
     * 关闭页面
     */
    override fun onFinish() {
        finish()
    }

    /**
     * 信息dialog
     *
     * @param title title
     * @param content content
     */
    override fun onShowRemindDialog(
        title: String,
        content: String,
        onSureClickListener: RemindDialog.OnSureClickListener?
    ) {
        // A new RemindDialog is built on every call rather than reused, with the caller's listener
        // attached or null.
        val remindDialog = RemindDialog(this@AppActivity)
        remindDialog.setMessage(title, content)
        remindDialog.setOnSureClickListener(onSureClickListener)
        remindDialog.showPopupWindow()
    }

    /**
     * 加载框
     */
    protected fun onShowStaticLoading() {
        if (staticLoadingDialog == null) {
            staticLoadingDialog = LoadingStaticDialog(this@AppActivity)
        }
        staticLoadingDialog?.showPopupWindow()
    }

    protected fun onDismissStaticLoading() {
        staticLoadingDialog?.let {
            // Dismisses only while the dialog is showing; does nothing when it was never created.
            if (it.isShowing) {
                staticLoadingDialog?.dismiss()
            }
        }
    }
}
