/*
 * Hosts the two bottom-navigation pages, asks for consent to the user agreement, and can check for
 * a newer app version. initView wires the navigation bar and shows the home page. initData then
 * shows the agreement dialog while the stored flag sp_user_protocol_agreed is still 0, and only
 * agreeing sets it to 1. checkForUpdate fetches the newest version's data on a new thread and
 * passes a newer version to showUpdateDialog on the main thread.
 */
package cn.dorsabex.oldpicrepair

import android.content.Intent
import android.net.Uri
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.bean.DataDTO
import cn.dorsabex.oldpicrepair.databinding.ActivityMainBinding
import cn.dorsabex.oldpicrepair.dialog.EnforceRemindDialog
import cn.dorsabex.oldpicrepair.dialog.RemindDialog
import cn.dorsabex.oldpicrepair.dialog.UserProtocolDialog
import cn.dorsabex.oldpicrepair.net.ApiFactory
import cn.dorsabex.oldpicrepair.ui.H5Activity
import cn.dorsabex.oldpicrepair.ui.home.HomeFragment
import cn.dorsabex.oldpicrepair.ui.personal.PersonalFragment
import cn.dorsabex.oldpicrepair.utils.SpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainActivity : AppActivity<ActivityMainBinding>() {

    override fun initBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Returning showPage's true marks the tapped item as selected.
        binding.navView.setOnNavigationItemSelectedListener { showPage(it.itemId) }
        showPage(R.id.navigation_home)
    }

    override fun initData() {
        super.initData()
        // 首次使用先同意用户协议
        if (SpUtils.getInt(this, "sp_user_protocol_agreed", 0) == 0) {
            showUserProtocol()
        }
    }

    private fun showPage(itemId: Int): Boolean {
        // Any id other than the personal tab falls back to the home page, and a new fragment is
        // built on every selection.
        val page = if (itemId == R.id.navigation_personal) PersonalFragment() else HomeFragment()
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_container, page).commit()
        return true
    }

    private fun showUserProtocol() {
        UserProtocolDialog(this).setOnOptionClickListener(object : UserProtocolDialog.OnOptionClickListener {
            override fun onSureClick(dialog: UserProtocolDialog) {
                SpUtils.put(this@MainActivity, "sp_user_protocol_agreed", 1)
                dialog.dismiss()
            }

            override fun onCancelClick(dialog: UserProtocolDialog) {
                dialog.dismiss()
                // Declining closes the activity; the flag stays 0, so the dialog comes back on the
                // next launch.
                finish()
            }

            override fun onServerClick(dialog: UserProtocolDialog) {
                // The agreement pages open in H5Activity on top, while the dialog stays up.
                openH5("file:///android_asset/web/user_protocol.html", "用户服务协议")
            }

            override fun onSecretClick(dialog: UserProtocolDialog) {
                openH5("file:///android_asset/web/private_protocol.html", "隐私政策")
            }
        }).showPopupWindow()
    }

    private fun openH5(url: String, title: String) {
        startActivity(Intent(this, H5Activity::class.java).putExtra("url", url).putExtra("title", title))
    }

    /**
     * 检查更新；isSilent 为 false 时，没有新版本或请求失败也提示用户
     */
    fun checkForUpdate(isSilent: Boolean) {
        ApiFactory.getRepairApi().updateInfo
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                val data = bean?.data
                // A newer version needs resultCode 200, non-null data and a larger version code:
                // server code 12 against build 11 opens the dialog, while 11 against 11 counts as
                // up to date.
                if (bean?.resultCode == 200 && data != null && data.newVersionCode > BuildConfig.VERSION_CODE) {
                    showUpdateDialog(data)
                } else if (!isSilent) {
                    onShowRemind("当前已是最新版本")
                }
            }) { if (!isSilent) onShowRemind("检查更新失败：${it.message}") }
    }

    private fun showUpdateDialog(data: DataDTO) {
        // 强制更新：不能关闭，只能去下载
        val forced = data.isForceUpdate == 1 || data.flavorMustUpdate.split(",").contains(BuildConfig.FLAVOR)
        // flavorMustUpdate is split on commas, so "a,b" forces the update for flavor b even when
        // isForceUpdate is 0.
        val dialog = if (forced) EnforceRemindDialog(this) else RemindDialog(this)
        dialog.setMessage("发现新版本 ${data.newVersionName}（${data.newVersionSize}）", data.newVersionDesc)
            .setSureBtnText("立即更新")
            .setOnSureClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.downloadUrl)))
                // When forced, the dialog stays open after the download page opens, and no cancel
                // button is added below, so its buttons cannot close it.
                if (!forced) it.dismiss()
            }
        if (!forced) {
            dialog.setCancelBtnText("以后再说").setOnCancelClickListener { it.dismiss() }
        }
        dialog.showPopupWindow()
    }
}
