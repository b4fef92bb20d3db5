/*
 * Settings screen whose title back button closes it, whose ckvAboutUs row opens AboutUsActivity
 * and whose ckvSecret row shows a ProtocolChooseDialog.
 */
package cn.dorsabex.oldpicrepair.ui.personal

import android.content.Intent

import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.databinding.ActivitySettingBinding
import cn.dorsabex.oldpicrepair.dialog.ProtocolChooseDialog

class SettingActivity : AppActivity<ActivitySettingBinding>() {

    override fun initBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ctvTitle.setOnCommonTitleBackClickListener {
            finish()
        }
        binding.ckvAboutUs.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
        binding.ckvSecret.setOnClickListener {
            // A new dialog is built on each click rather than reused.
            ProtocolChooseDialog(this).showPopupWindow()
        }
    }
}
