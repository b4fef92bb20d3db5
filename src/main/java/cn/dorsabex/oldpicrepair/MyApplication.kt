package cn.dorsabex.oldpicrepair

import android.app.Application
import android.content.Context
import androidx.room.Room
import cn.dorsabex.oldpicrepair.database.AppDatabase
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        wxapi?.registerApp(WX_APP_ID)
        mTencent = Tencent.createInstance(QQ_APP_ID, this)
        // RecordsActivity reads the records on the main thread
        appDataBase = Room.databaseBuilder(this, AppDatabase::class.java, "old_pic_repair.db")
            .allowMainThreadQueries()
            .build()
    }

    companion object {
        /** The app ids given by the WeChat and QQ open platforms; these are placeholders. */
        const val WX_APP_ID = "wx0000000000000000"
        const val QQ_APP_ID = "0000000000"

        lateinit var context: Context
        var wxapi: IWXAPI? = null
        var mTencent: Tencent? = null
        var appDataBase: AppDatabase? = null
    }
}
