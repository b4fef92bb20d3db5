/*
 * Drives the personal tab: it wires each entry to its screen, refreshes the remaining count on
 * every resume, and shares the app. Sharing goes through a channel dialog whose callbacks call
 * shareToWx for chat or timeline, or shareToQQ, and then dismiss the dialog. Both share paths
 * scale the launcher icon to a 200x200 thumbnail and read the share link from SpUtils with a
 * built-in default. The WeChat path turns the thumbnail into JPEG bytes through bmpToByteArray,
 * while the QQ path writes it to a PNG file and passes that file's path.
 */
package cn.dorsabex.oldpicrepair.ui.personal

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dorsabex.oldpicrepair.MainActivity
import cn.dorsabex.oldpicrepair.MyApplication
import cn.dorsabex.oldpicrepair.R
import cn.dorsabex.oldpicrepair.base.BaseFragment
import cn.dorsabex.oldpicrepair.databinding.FragmentPersonalBinding
import cn.dorsabex.oldpicrepair.dialog.ShareChannelSelectDialog
import cn.dorsabex.oldpicrepair.ui.personal.charge.ChargeForProActivity
import cn.dorsabex.oldpicrepair.utils.FileUtils
import cn.dorsabex.oldpicrepair.utils.SpUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream
import java.util.Date
import razerdp.basepopup.BasePopupWindow

class PersonalFragment : BaseFragment<FragmentPersonalBinding>() {

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentPersonalBinding {
        return FragmentPersonalBinding.inflate(inflater,container,attachToRoot)
    }

    override fun initListener() {
        super.initListener()
        binding.ckvFeedback.setOnClickListener {
            startActivity(Intent(requireContext(), FeedbackActivity::class.java))
        }

        binding.ckvAboutUs.setOnClickListener {
            // The about entry opens SettingActivity.
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }

        binding.ckvCheckUpdate.setOnClickListener {
            // A detached fragment has no activity, so this guard runs before the cast, which
            // assumes the host is MainActivity.
            if (!isAdded || activity == null) return@setOnClickListener
            (activity as MainActivity).checkForUpdate(false)
        }

        // The button and the ckvVip entry both open the same purchase screen.
        binding.btnVip.setOnClickListener{
            startActivity(Intent(requireContext(), ChargeForProActivity::class.java))
        }

        binding.ckvVip.setOnClickListener {
            startActivity(Intent(requireContext(), ChargeForProActivity::class.java))
        }

        binding.ckvRecord.setOnClickListener {
            startActivity(Intent(requireContext(), RecordsActivity::class.java))
        }

        binding.ckvShare.setOnClickListener {
            shareApp()
        }
    }

    private fun shareApp() {
        ShareChannelSelectDialog(requireContext())
                .isContainsDownload(false)
                .setTitle(getString(R.string.share_application_to))
                .setOnShareDialogClickListener(object : ShareChannelSelectDialog.OnShareDialogClickListener{
                    override fun onWxShareClick(dialog: BasePopupWindow, view: View) {
                        shareToWx(false)
                        dialog.dismiss()
                    }

                    override fun onQQShareClick(dialog: BasePopupWindow, view: View) {
                        shareToQQ()
                        dialog.dismiss()
                    }

                    override fun onFriendsClick(dialog: BasePopupWindow, view: View) {
                        shareToWx(true)
                        dialog.dismiss()
                    }

                })
                .showPopupWindow()
    }

    override fun onResume() {
        super.onResume()
        // Reading the count in onResume refreshes it after returning from any opened screen; 0 is
        // shown when nothing is stored.
        binding.ckvVip.setKey("剩余次数 ${SpUtils.getInt(requireContext(),"remain_count",0)}次")
    }

    private fun shareToWx(isSendToCircle: Boolean) {
        onShowLoading()
        val webpage = WXWebpageObject()
        webpage.webpageUrl = SpUtils.getString(
            activity,
            "sp_app_share_url_wandoujia",
            "http://www.oldpic.example/share/app.html"
        )
        //创建微信消息对象
        val message = WXMediaMessage()
        message.mediaObject = webpage
        //传递相应的参数
        message.title = getString(R.string.app_name)
        message.description = "定格美好瞬间。"
        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val thumbBmp = Bitmap.createScaledBitmap(icon, 200, 200, true)
        // Android's createScaledBitmap can hand back the source object itself when no scaling is
        // needed. In that case recycling icon also recycles thumbBmp, and the check below catches
        // it.
        icon.recycle()
        if (thumbBmp.isRecycled) {
            onShowRemind("分享失败！")
            onDismissLoading()
            return
        }
        // With needRecycle true, bmpToByteArray recycles thumbBmp after drawing it, so thumbBmp
        // must not be used after this call.
        message.thumbData = bmpToByteArray(thumbBmp, true)
        //构造一个请求
        val req = SendMessageToWX.Req()
        req.message = message
        // The current time in milliseconds serves as the transaction id, giving each request a
        // distinct value.
        req.transaction = Date().time.toString()
        //设置发送到朋友或者朋友圈
        if (isSendToCircle){
            // True posts to the timeline and false to a single chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }else req.scene = SendMessageToWX.Req.WXSceneSession
        //通过wxapi发送请求
        MyApplication.wxapi?.sendReq(req)

        // Loading is dismissed as soon as sendReq returns, without waiting for a result; if wxapi
        // is null, nothing was sent.
        onDismissLoading()
    }

    private fun shareToQQ() {
        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val thumbBmp = Bitmap.createScaledBitmap(icon, 200, 200, true)
        icon.recycle()
        if (thumbBmp.isRecycled) {
            onShowRemind(getString(R.string.share_failure))
            return
        }
        // The thumbnail is saved under a name made from the current milliseconds plus ".png", and
        // the returned file's path becomes imageLocalUrl below.
        val localPath = FileUtils.getInstance().bitmapToFile(
            activity,
            thumbBmp,
            "${System.currentTimeMillis()}.png",
            0)
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", getString(R.string.app_name))
        params.putString("summary", "定格美好瞬间。")
        params.putString("imageLocalUrl", localPath.path)
        params.putString(
            "targetUrl",
            SpUtils.getString(
                activity,
                "sp_app_share_url_wandoujia",
                "http://www.oldpic.example/share/app.html"
            )
        )
        params.putString("appName", getString(R.string.app_name))
        // If mTencent is null, no share happens; QQIUiListener only logs the outcome.
        MyApplication.mTencent?.shareToQQ(activity, params, QQIUiListener())
    }

    /**
     * Bitmap 转 byteArray
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        // 取左上角的正方形区域
        var width: Int
        var height: Int
        // The square side is the shorter dimension, so a 200x300 bitmap gives a 200x200 crop taken
        // from its top-left corner.
        if (bmp.height > bmp.width) {
            width = bmp.width
            height = bmp.width
        } else {
            width = bmp.height
            height = bmp.height
        }
        // RGB_565 has no alpha channel, so transparent parts of the source are not kept in the
        // output.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        while (true) {
            // The source and destination rectangles are equal, so pixels are copied one to one
            // without scaling.
            canvas.drawBitmap(bmp, Rect(0, 0, width, height), Rect(0, 0, width, height), null)
            if (needRecycle) {
                bmp.recycle()
            }
            val output = ByteArrayOutputStream()
            // The JPEG is written at quality 100, and the intermediate square bitmap is released
            // right after compressing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            bitmap.recycle()
            val arrayOfByte = output.toByteArray()
            // Closing a ByteArrayOutputStream has no effect, so the bytes are returned on the
            // first pass of the loop.
            try {
                output.close()
                return arrayOfByte
            } catch (e: Exception) {
                width = bmp.height
                height = bmp.height
            }
        }
    }
}
