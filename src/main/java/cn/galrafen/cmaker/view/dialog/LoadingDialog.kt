/*
 * Blocking loading popup that shows a fixed "loading" text and a spinning MyLoadingView. The
 * animation starts on either show overload and stops in onDismiss. Back presses are handed to an
 * optional listener and then consumed, so only code calling dismiss closes it.
 */
package cn.galrafen.cmaker.view.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import cn.dorsabex.oldpicrepair.R
import cn.dorsabex.oldpicrepair.view.MyLoadingView

import razerdp.basepopup.BasePopupWindow

class LoadingDialog(context: Context) : BasePopupWindow(context) {
    private var onBackPressedListener: OnBackPressedListener? = null
    /**
     * Set in onCreateContentView; stays null until the content view is built, hence the safe calls
     * below.
     */
    private var mLoadingView: MyLoadingView? = null
    override fun onCreateContentView(): View {
        val v: View = createPopupById(R.layout.loading_dialog_view)
        mLoadingView = v.findViewById(R.id.lv_circularring)
        val tvMsg: TextView = v.findViewById(com.chad.library.R.id.loading_text)
        // The message is hard-coded here, so every instance shows the same text.
        tvMsg.text="加载中…"
        return v
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        mLoadingView?.startAnim()
    }

    override fun showPopupWindow(view: View) {
        super.showPopupWindow(view)
        mLoadingView?.startAnim()
    }

    override fun dismiss() {
        // Every dismiss call is routed to the base overload with false.
        super.dismiss(false)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stopping here rather than in dismiss covers every path that closes the popup.
        mLoadingView?.stopAnim()
    }

    override fun onBackPressed(): Boolean {
        onBackPressedListener?.onBackPressed()
        // Consume the back press so the dialog stays open
        return true
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnBackPressedListener(onBackPressedListener: OnBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener
    }

    interface OnBackPressedListener {
        fun onBackPressed()
    }
}
