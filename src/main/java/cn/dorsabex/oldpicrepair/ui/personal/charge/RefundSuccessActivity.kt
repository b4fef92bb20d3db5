/*
 * Shows the refund-success screen, filling the refund code with the current time in milliseconds,
 * and returns to the caller when the title's back button is tapped.
 */
package cn.dorsabex.oldpicrepair.ui.personal.charge

import android.content.Intent

import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.databinding.ActivityRefundSuccessBinding

class RefundSuccessActivity : AppActivity<ActivityRefundSuccessBinding>() {
    override fun initBinding(): ActivityRefundSuccessBinding {
        return ActivityRefundSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The code is the epoch-millisecond timestamp at view setup, e.g. "1700000000000"; it is
        // regenerated each time initView runs.
        binding.tvRefundCode.text = System.currentTimeMillis().toString()
        binding.ctvTitle.setOnCommonTitleBackClickListener {
            // Result code 300 with an empty Intent tells the launching screen this page closed
            // through the back button.
            setResult(300, Intent())
            finish()
        }
    }
}
