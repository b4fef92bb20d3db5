/*
 * Shows a popup anchored to the bottom of the screen with download, WeChat, QQ and Moments share
 * buttons and a cancel button. onCreateContentView looks up the views and connects each button's
 * click to the listener registered through the fluent setters. The dialog dismisses itself only on
 * cancel, so each listener decides whether to close it. setTitle and isContainsDownload work on
 * the views cached there and return the dialog so calls can be chained. Showing and dismissing
 * slide the content vertically by one parent height over 400 ms.
 */
package cn.dorsabex.oldpicrepair.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import cn.dorsabex.oldpicrepair.R
import razerdp.basepopup.BasePopupWindow

/**
 * @property tvRemind 提醒文字
 * @property ivDownload 下载图片
 * @property tvDownload 下载图片文字
 */
class ShareChannelSelectDialog(context: Context) : BasePopupWindow(context) {

    /**
     * Cached in onCreateContentView. Until then they are null, and setTitle and isContainsDownload
     * change nothing.
     */
    private var tvRemind: TextView? = null
    private var ivDownload: ImageView? = null
    private var tvDownload: TextView? = null

    /**
     * Set through the setters below. While a listener is null, the matching clicks are ignored
     * without error.
     */
    private var onShareDialogClickListener: OnShareDialogClickListener? = null
    private var onDownloadClickListener: OnDownloadClickListener? = null


    /**
     * Inflates the layout and connects the clicks. Each click passes this dialog and the tapped
     * view to the listener field as it is at click time, so a listener set after the views are
     * created still takes effect.
     */
    override fun onCreateContentView(): View {

        val view = createPopupById(R.layout.dialog_share_channel_select)
        tvRemind = view.findViewById(R.id.tv_remind)
        ivDownload = view.findViewById(R.id.iv_download)
        val ivWx = view.findViewById<View>(R.id.iv_wx)
        val ivQq = view.findViewById<View>(R.id.iv_qq)
        tvDownload = view.findViewById(R.id.tv_download)
        val ivFriends = view.findViewById<View>(R.id.iv_friends)
        val tvCancel = view.findViewById<View>(R.id.tv_cancel)
        ivDownload?.setOnClickListener {
            // ivDownload is non-null here because this click listener was attached through it.
            onDownloadClickListener?.onDownloadClick(this, ivDownload!!)
        }
        ivWx.setOnClickListener {
            onShareDialogClickListener?.onWxShareClick(this, ivWx)
        }
        ivQq.setOnClickListener {
            onShareDialogClickListener?.onQQShareClick(this, ivQq)
        }
        ivFriends.setOnClickListener {
            onShareDialogClickListener?.onFriendsClick(this, ivFriends)
        }
        // Cancel is the only button that dismisses the dialog by itself.
        tvCancel.setOnClickListener {
            dismiss()
        }
        return view
    }

    init {
        // 底部居中显示
        popupGravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    fun setTitle(title: String): ShareChannelSelectDialog {
        tvRemind?.text = title
        return this
    }

    /**
     * 是否包含下载
     *
     * @param isContainsDownload
     * @return
     */
    fun isContainsDownload(isContainsDownload: Boolean): ShareChannelSelectDialog {
        // GONE rather than INVISIBLE, so the hidden icon and label take up no space in the layout.
        if (isContainsDownload) {
            ivDownload?.visibility = View.VISIBLE
            tvDownload?.visibility = View.VISIBLE
        } else {
            ivDownload?.visibility = View.GONE
            tvDownload?.visibility = View.GONE
        }
        return this
    }

    /**
     * 入场动画
     *
     * @return Animation
     */
    override fun onCreateShowAnimation(): Animation {
        // Y moves from 1 to 0 parent heights, so the content starts a full parent height below its
        // place and slides up. X stays fixed.
        val showAnimation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        showAnimation.duration = 400
        return showAnimation
    }

    /**
     * 出场动画
     *
     * @return Animation
     */
    override fun onCreateDismissAnimation(): Animation {
        // The reverse of the show animation: Y goes from 0 to 1 parent height, sliding the content
        // down out of view over the same 400 ms.
        val dismissAnimation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f
        )
        dismissAnimation.duration = 400
        return dismissAnimation
    }

    /**
     * 分享点击事件
     */
    interface OnShareDialogClickListener {
        // 微信分享
        fun onWxShareClick(dialog: BasePopupWindow, view: View)

        // QQ好友分享
        fun onQQShareClick(dialog: BasePopupWindow, view: View)

        // 朋友圈分享
        fun onFriendsClick(dialog: BasePopupWindow, view: View)

    }

    /**
     * 下载点击事件
     */
    interface OnDownloadClickListener {
        fun onDownloadClick(dialog: BasePopupWindow, view: View)
    }

    /**
     * Replaces any earlier share listener, because only one is held. The download setter below
     * follows the same rule.
     */
    fun setOnShareDialogClickListener(onShareDialogClickListener: OnShareDialogClickListener): ShareChannelSelectDialog {
        this.onShareDialogClickListener = onShareDialogClickListener
        return this
    }

    fun setOnDownloadClickListener(onDownloadClickListener: OnDownloadClickListener): ShareChannelSelectDialog {
        this.onDownloadClickListener = onDownloadClickListener
        return this
    }

}
