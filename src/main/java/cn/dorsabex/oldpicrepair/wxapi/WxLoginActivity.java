/*
 * Gives the WeChat SDK an activity to deliver login callbacks to: onCreate hands the launch intent
 * to the shared API object, and onResp only logs the response.
 */
package cn.dorsabex.oldpicrepair.wxapi;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.dorsabex.oldpicrepair.MyApplication;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxLoginActivity extends AppCompatActivity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this call no callback reaches onResp.
		MyApplication.Companion.getWxapi().handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("amos wxlogin", "onResp");
	}
}
