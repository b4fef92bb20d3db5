/*
 * Collects feedback text and an optional contact field, then posts them with device details
 * through the repair API. The submit button checks the content first, and only non-empty content
 * reaches submitFeedback. submitFeedback shows a loading indicator, runs the request on a new
 * thread and handles the reply on the main thread. Each outcome, whether success, a rejected
 * result, a null reply or an error, dismisses the loading indicator and shows a reminder.
 */
package cn.dorsabex.oldpicrepair.ui.personal

import android.os.Build
import cn.dorsabex.oldpicrepair.R
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.databinding.ActivityFeedbackBinding
import cn.dorsabex.oldpicrepair.net.ApiFactory
import cn.dorsabex.oldpicrepair.utils.SpUtils
import cn.dorsabex.oldpicrepair.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackActivity : AppActivity<ActivityFeedbackBinding>() {

    override fun initBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ctvTitle.setOnCommonTitleBackClickListener { finish() }
        binding.btnSubmit.setOnClickListener {
            // Content that StringUtils.isEmpty rejects stops here, so no request is sent and no
            // loading indicator appears.
            if (StringUtils.isEmpty(binding.etContent.text.toString())) {
                onShowRemind("请输入反馈内容")
                return@setOnClickListener
            }
            submitFeedback()
        }
    }

    private fun submitFeedback() {
        val brand = Build.BRAND
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        val sdkInt = Build.VERSION.SDK_INT
        // Falls back to a fixed placeholder id when nothing is stored under this key.
        val uuid = SpUtils.getString(this,"sp_phone_uuid","uuid_00000_0000")
        onShowLoading()
        // The arguments are the uuid, the content, a fixed version label, a "brand model
        // release-sdk" string such as "Google Pixel 7 13-33", and the contact text, which may be
        // empty.
        ApiFactory.getRepairApi()
                .commitFeedback(uuid,binding.etContent.text.toString(),"1.0.0 huawei","$brand $model $version-$sdkInt",binding.etContactType.text.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        // Only a resultCode of 200 counts as success and closes the screen through
                        // onFinish; any other code shows the server's msg.
                        if (it.resultCode == 200) {
                            onShowRemind(getString(R.string.submit_successfully_and_thank_for_your_feedback))
                            onFinish()
                        } else {
                            onShowRemind(it.msg)
                        }
                    } else {
                        onShowRemind("提交失败，请到关于我们中获取联系方式联系我们")
                    }
                    onDismissLoading()
                },{
                    onDismissLoading()
                    onShowRemind("提交失败：${it.message}")
                })
    }
}
