/*
 * Shows a static about screen; the title bar back button finishes the activity.
 */
package cn.dorsabex.oldpicrepair.ui.personal

import cn.dorsabex.oldpicrepair.R
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.databinding.ActivityAboutUsBinding

class AboutUsActivity : AppActivity<ActivityAboutUsBinding>() {

    override fun initBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.ctvTitle.setOnCommonTitleBackClickListener { finish() }
        // The action bar title is only set when an action bar exists, since some themes provide
        // none.
        if (supportActionBar != null) {
            supportActionBar!!.title = getString(R.string.about_us)
        }
    }
}
