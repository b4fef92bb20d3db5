/*
 * Receives WeChat payment results: the shared API object from MyApplication dispatches the
 * incoming intent to onResp, which forwards the error code and text to ChargeChannelActivity and
 * closes this screen. onNewIntent repeats the dispatch for intents delivered to an already running
 * instance.
 */
package cn.dorsabex.oldpicrepair.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.dorsabex.oldpicrepair.MyApplication;
import cn.dorsabex.oldpicrepair.ui.personal.charge.ChargeChannelActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.Companion.getWxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        MyApplication.Companion.getWxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("amos wxpay", "onResp");
        Intent intent = new Intent(this, ChargeChannelActivity.class);
        // In the WeChat SDK an errCode of 0 means success.
        intent.putExtra("err_code", resp.errCode);
        intent.putExtra("err_str", resp.errStr);
        startActivity(intent);
        // Finishing here leaves ChargeChannelActivity on screen in place of this activity.
        finish();
    }
}
