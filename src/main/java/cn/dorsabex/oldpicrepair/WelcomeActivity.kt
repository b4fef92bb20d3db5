/*
 * Splash screen that hands off to MainActivity after two seconds and, meanwhile, stores a
 * per-install identifier and server settings in shared preferences. initView schedules the
 * hand-off on a Timer, and onDestroy cancels that Timer. initData runs independently of the timer.
 * It creates the identifier only when none is stored yet. It then requests the settings on a new
 * thread and writes the received fields on the main thread. Navigation does not wait for the
 * request, so the settings may arrive after MainActivity has started, or not at all.
 */
package cn.dorsabex.oldpicrepair

import android.content.Context
import android.content.Intent
import android.os.Build
import cn.dorsabex.oldpicrepair.bean.AppActivity
import cn.dorsabex.oldpicrepair.databinding.ActivityWelcomeBinding
import cn.dorsabex.oldpicrepair.net.ApiFactory
import cn.dorsabex.oldpicrepair.utils.SpUtils
import cn.dorsabex.oldpicrepair.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * 闪屏页
 */
class WelcomeActivity : AppActivity<ActivityWelcomeBinding>() {
    /**
     * One Timer per splash instance; its background thread runs the hand-off task until cancel is
     * called in onDestroy.
     */
    private val timer = Timer()

    override fun initBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val task = object : TimerTask() {
            override fun run() {
                val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
        // The task runs on the Timer's thread after 2000 ms. It opens MainActivity and then
        // finishes the splash, so pressing back never returns here. Leaving the splash before then
        // cancels it in onDestroy.
        timer.schedule(task, 2000) //延时两秒执行
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        // The fixed default means no identifier has been stored yet; any other stored value is
        // kept, so the identifier is generated only once.
        val uuid = SpUtils.getString(this, "sp_phone_uuid", "uuid_00000_0000")
        if (StringUtils.equal(uuid, "uuid_00000_0000")) {
            val builder = StringBuilder()
            builder.append("huawei")
            // Only the brand lookup and its separators sit in the try; if they throw, the
            // identifier keeps what was appended so far and still gets the timestamp.
            try {
                builder.append("-")
                    .append(Build.BRAND.toLowerCase())
                builder.append("-")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The stored value has the form huawei-<lowercased brand>-<epoch millis>; for example,
            // brand "ABC" gives "huawei-abc-" followed by the current millisecond count.
            SpUtils.put(this, "sp_phone_uuid", "${builder}${Date().time}")
        }

        // The empty error callback drops failures, so previously stored settings stay unchanged
        // when the request fails.
        ApiFactory.getRepairApi().settingInfo
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                if (bean?.resultCode == 200) {
                    val data = bean.data
                    data?.let {
                        // An empty string is replaced by a fixed non-empty marker, so these two
                        // keys never hold an empty value written here.
                        SpUtils.put(this,
                            "useless_channel_version",
                            if(data.uselessCV.isEmpty()) "________" else data.uselessCV
                        )
                        SpUtils.put(this,
                            "sp_auditing_channel",
                            if(data.auditingChannel.isEmpty()) "________" else data.auditingChannel
                        )
                        // priceAndTimes is stored as received, without the empty check applied to
                        // the two keys above.
                        SpUtils.put(this, "price_and_times", data.priceAndTimes)
                    }
                }
            }) { }

    }
}
