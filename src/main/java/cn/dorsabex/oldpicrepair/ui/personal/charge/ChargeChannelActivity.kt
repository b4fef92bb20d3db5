/*
 * Shows the price and label passed in the starting intent, lets the user pick a payment channel,
 * and sends a payment request through the WeChat SDK. The request can fail at once, or the SDK's
 * answer arrives later through onNewIntent. Both paths end in onPayResult, which sets result code
 * 200 and finishes, with the outcome carried in extras.
 */
package cn.dorsabex.oldpicrepair.ui.personal.charge

import android.content.Intent
import cn.dorsabex.oldpicrepair.MyApplication
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.databinding.ActivityPayChannelBinding
import cn.dorsabex.oldpicrepair.utils.StringUtils
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * 选择支付方式并支付；结果码 200 带回 pay_result_code（200 成功，300 取消，400 失败）和 pay_result_msg
 */
class ChargeChannelActivity : AppActivity<ActivityPayChannelBinding>() {

    override fun initBinding(): ActivityPayChannelBinding {
        return ActivityPayChannelBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ctvTitle.setOnCommonTitleBackClickListener { finish() }
        // price is in cents: 990 becomes 9.9f and shows "¥9.9", and a missing extra shows "¥0.0".
        binding.tvPrice.text =
            "¥" + StringUtils.formatMoney(intent.getLongExtra("price", 0).div(100f), "0.0")
        binding.tvPayInfo.text = intent.getStringExtra("label")
        binding.llPayWechat.setOnClickListener { selectChannel(true) }
        binding.llPayZhifubao.setOnClickListener { selectChannel(false) }
        binding.btnPay.setOnClickListener { pay() }
        selectChannel(true)
    }

    private fun selectChannel(isWechat: Boolean) {
        binding.rbWechat.isChecked = isWechat
        binding.rbZhifubao.isChecked = !isWechat
    }

    private fun pay() {
        // Only the WeChat channel pays; the other choice ends at once with code 400.
        if (!binding.rbWechat.isChecked) {
            onPayResult(400, "暂不支持支付宝支付")
            return
        }
        val req = PayReq()
        req.appId = MyApplication.WX_APP_ID
        req.nonceStr = System.currentTimeMillis().toString()
        req.timeStamp = (System.currentTimeMillis() / 1000).toString()
        req.packageValue = "Sign=WXPay"
        req.extData = intent.getStringExtra("label")
        // A null wxapi also counts as failure, since the safe call then yields null rather than
        // true.
        if (MyApplication.wxapi?.sendReq(req) != true) {
            onPayResult(400, "微信支付请求发送失败，请确认已安装微信")
        }
    }

    /**
     * 微信支付结果，由 WXPayEntryActivity 送回
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing err_code reads as -1 and falls into the failure branch, which uses err_str
        // when present.
        when (intent.getIntExtra("err_code", -1)) {
            0 -> onPayResult(200, "支付成功")
            -2 -> onPayResult(300, "取消支付")
            else -> onPayResult(400, intent.getStringExtra("err_str") ?: "支付失败")
        }
    }

    private fun onPayResult(code: Int, msg: String) {
        setResult(200, Intent().putExtra("pay_result_code", code).putExtra("pay_result_msg", msg))
        finish()
    }
}
