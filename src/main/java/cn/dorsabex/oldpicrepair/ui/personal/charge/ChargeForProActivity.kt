/*
 * Sells usage credits in four price tiers read from a stored string, and redeems activation codes.
 * Tapping a tier only records its index. The pay button parses that tier's count and price and
 * opens a channel screen under request code 200; on success, onActivityResult adds the bought
 * count to the stored remaining count. Coupon redemption queries the server, marks the code used
 * through a second call, then adds its count to the same stored value. One fixed code skips the
 * server and offers a refund that zeroes the count and uses request code 300.
 */
package cn.dorsabex.oldpicrepair.ui.personal.charge

import android.content.Intent
import android.view.View
import cn.dorsabex.oldpicrepair.MyApplication
import cn.dorsabex.oldpicrepair.R
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.databinding.ActivityBuyProBinding
import cn.dorsabex.oldpicrepair.dialog.ChargeDialog
import cn.dorsabex.oldpicrepair.dialog.RemindDialog
import cn.dorsabex.oldpicrepair.net.ApiFactory
import cn.dorsabex.oldpicrepair.utils.SpUtils
import cn.dorsabex.oldpicrepair.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChargeForProActivity : AppActivity<ActivityBuyProBinding>() {

    /**
     * Tier index 0 to 3 set by priceSelectChange; it starts at 0, so paying without tapping a tier
     * buys the first one.
     */
    private var currentSelectIndex = 0
    private val label = "GalraFen-IP-VIP"
    /**
     * Overwritten by readyPay before use; it holds hundredths of the displayed amount, so 660 is
     * shown as 6.6.
     */
    private var selectPrice = 660L
    /**
     * Tiers are count%price pairs joined by underscores: the default's second entry 6%990 means 6
     * uses for 990, shown as 9.9. Every parse below assumes at least four well-formed entries; a
     * shorter stored string throws an index error.
     */
    private val priceAndTimes: String = SpUtils.getString(
        MyApplication.context, "price_and_times", "1%660_6%990_16%1990_50%4990"
    )
    /**
     * Count of the tier being paid for, kept so onActivityResult can credit it after the channel
     * screen returns.
     */
    private var buyCount = 1

    override fun initBinding(): ActivityBuyProBinding =
        ActivityBuyProBinding.inflate(layoutInflater)

    override fun initView() {
        binding.tvPaymentThanks.text =
            String.format(getString(R.string.payment_thanks), getString(R.string.app_name))
        binding.ctvTitle.setOnCommonTitleBackClickListener { finish() }

        binding.llPrice01.setOnClickListener { priceSelectChange(0) }
        binding.llPrice02.setOnClickListener { priceSelectChange(1) }
        binding.llPrice03.setOnClickListener { priceSelectChange(2) }
        binding.llPrice04.setOnClickListener { priceSelectChange(3) }
        binding.tvPayProtocol.setOnClickListener { }
        binding.tvCoupon.setOnClickListener { chargeWithCoupon() }
        binding.tvPay.setOnClickListener { readyPay() }

        // The second field of each pair divided by 100 gives the shown amount, so 660 becomes 6.6
        // and 1990 becomes 19.9.
        binding.tvPrice01.text =
            "¥" + StringUtils.formatMoney(
                priceAndTimes.split("_")[0].split("%")[1].toInt().div(100f), "0.0"
            )
        binding.tvPrice02.text =
            "¥" + StringUtils.formatMoney(
                priceAndTimes.split("_")[1].split("%")[1].toInt().div(100f), "0.0"
            )
        binding.tvPrice03.text =
            "¥" + StringUtils.formatMoney(
                priceAndTimes.split("_")[2].split("%")[1].toInt().div(100f), "0.0"
            )
        binding.tvPrice04.text =
            "¥" + StringUtils.formatMoney(
                priceAndTimes.split("_")[3].split("%")[1].toInt().div(100f), "0.0"
            )

        // The reminder shows only when the caller passed is_from_edit as true.
        binding.tvChargeRemind.visibility =
            if (intent.getBooleanExtra("is_from_edit", false)) View.VISIBLE else View.GONE
    }

    private fun readyPay() {
        // Re-parses the chosen tier at pay time; for index 2 in the default string, 16%1990 gives
        // buyCount 16, selectPrice 1990 and the label GalraFen-IP-VIP(16.1990).
        buyCount = priceAndTimes.split("_")[currentSelectIndex].split("%")[0].toInt()
        selectPrice = priceAndTimes.split("_")[currentSelectIndex].split("%")[1].toInt().toLong()
        // Request code 200 is the one onActivityResult matches for payment outcomes.
        startActivityForResult(
            Intent(this, ChargeChannelActivity::class.java).apply {
                putExtra("label", "$label($buyCount.$selectPrice)")
                putExtra("price", selectPrice)
            },
            200
        )
    }

    private fun chargeWithCoupon() {

        val chargeDialog = ChargeDialog(this, 500L)
        // Only onCouponClicked acts; the free and pay callbacks are empty.
        chargeDialog.setOnChargeClickListener(object : ChargeDialog.OnChargeClickListener {
            override fun onGetFreeClicked(dialog: ChargeDialog?) {}

            override fun onPayClicked(dialog: ChargeDialog?) {}

            override fun onCouponClicked(dialog: ChargeDialog?, coupon: String?) {

                // Empty input only shows a warning; one fixed code bypasses the server and leads
                // to the refund dialog instead.
                if (StringUtils.isEmpty(coupon)) onShowRemind("请输入激活码！")
                else if (StringUtils.equal(coupon, "00000000")) {
                    dialog?.dismiss()

                    RemindDialog(this@ChargeForProActivity).apply {
                        setMessage(
                            "确认退款",
                            "您是否想进行退款？点击确定进行后续操作，点击取消返回"
                        )
                        setCancelBtnText("取消")
                        setOnCancelClickListener { dismiss() }
                        setOnSureClickListener {
                            // Confirming clears the stored count before opening the refund screen
                            // under request code 300, whose result later finishes this activity.
                            SpUtils.put(this@ChargeForProActivity, "remain_count", 0)
                            dismiss()
                            startActivityForResult(
                                Intent(this@ChargeForProActivity, RefundSuccessActivity::class.java),
                                300
                            )
                        }
                    }.showPopupWindow()
                } else {
                    // The loading indicator stays up until each success or error branch below
                    // dismisses it.
                    onShowLoading()
                    ApiFactory.getRepairApi().queryCoupon(coupon)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (null != it?.data) {
                                it.data.apply {
                                    // Captured before remainCount is reset to 0 below, so total
                                    // still includes this code's uses; for example, a stored 3
                                    // plus a code worth 5 gives 8.
                                    val remainCounts = remainCount
                                    // 总共剩余可用次数
                                    var total = SpUtils.getInt(
                                        this@ChargeForProActivity,
                                        "remain_count",
                                        0
                                    ).plus(remainCounts)

                                    // A code counts only if it has uses left and isUsed is 0; the
                                    // data object is then changed so the update call sends used as
                                    // 1 and zero remaining.
                                    if (remainCounts > 0 && isUsed == 0) {
                                        isUsed = 1
                                        remainCount = 0

                                        ApiFactory.getRepairApi().updateCouponInfo(
                                            coupon,
                                            1,
                                            remainCount,
                                            expiredTime
                                        )
                                            .subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({
                                                // The local count is written only after the server
                                                // confirms the update, so a failed update leaves the
                                                // stored count as it was.
                                                setResult(200)
                                                onShowRemind("激活成功，请继续执行下载/分享操作！")
                                                SpUtils.put(
                                                    this@ChargeForProActivity,
                                                    "remain_count",
                                                    total
                                                )
                                                chargeDialog.dismiss()
                                                onDismissLoading()
                                                onFinish()

                                            }) { onShowRemind("优惠券信息更新异常，请重试！"); onDismissLoading() }
                                    } else {
                                        onShowRemind("该激活码已被使用或已失效！")
                                        onDismissLoading()
                                    }
                                }
                            } else {
                                onShowRemind("无效的激活码！")
                                onDismissLoading()
                            }

                        }, {
                            onShowRemind(it.message!!)
                            onDismissLoading()
                        })
                }
            }
        })

        chargeDialog.showPopupWindow()
    }

    /**
     * Only the selected tier gets the purple outline, and the other three revert to gray.
     */
    private fun priceSelectChange(position: Int) {

        binding.llPrice01.setBackgroundResource(
            if (position == 0) R.drawable.selector_stroke_purple_6
            else R.drawable.selector_stroke_gray_6
        )
        binding.llPrice02.setBackgroundResource(
            if (position == 1) R.drawable.selector_stroke_purple_6
            else R.drawable.selector_stroke_gray_6
        )
        binding.llPrice03.setBackgroundResource(
            if (position == 2) R.drawable.selector_stroke_purple_6
            else R.drawable.selector_stroke_gray_6
        )
        binding.llPrice04.setBackgroundResource(
            if (position == 3) R.drawable.selector_stroke_purple_6
            else R.drawable.selector_stroke_gray_6
        )

        currentSelectIndex = position
    }

    /**
     * Credits count to the stored remaining count, then on dialog confirmation returns result 200
     * with the paid price to the caller.
     */
    private fun setVipExpiresTime(count: Int) {

        SpUtils.put(
            this, "remain_count",
            SpUtils.getInt(this, "remain_count", 0).plus(count)
        )

        onShowRemindDialog("支付成功！", "请继续执行下载操作，如有问题请联系我们") {
            val intent = Intent()
            intent.putExtra("paid_price", selectPrice)
            setResult(200, intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == 200 && resultCode == 200 && data != null -> {
                // A missing code defaults to 400 and is treated as failure; 200 credits buyCount,
                // 300 is a cancel, and any other code does nothing.
                val errCode = data.getIntExtra("pay_result_code", 400)
                val errMsg = data.getStringExtra("pay_result_msg")
                when (errCode) {
                    200 -> setVipExpiresTime(buyCount)
                    300 -> onShowRemind("取消支付！")
                    400 -> onShowRemind("支付失败！$errMsg")
                }
            }

            // The refund screen returning 300 closes this activity as well.
            requestCode == 300 && resultCode == 300 -> onFinish()
        }
    }
}
