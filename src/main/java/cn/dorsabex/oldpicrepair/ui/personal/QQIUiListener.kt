/*
 * Receives QQ share callbacks and only logs them under the qqShare tag at error level: completion,
 * errors with code, message and detail, and cancellation.
 */
package cn.dorsabex.oldpicrepair.ui.personal

import android.util.Log
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class QQIUiListener : IUiListener {
    override fun onComplete(o: Any) {
        Log.e("qqShare", "onComplete")
    }

    override fun onError(uiError: UiError) {
        Log.e(
            "qqShare",
            "onError:" + uiError.errorCode + " " + uiError.errorMessage + " " + uiError.errorDetail
        )
    }

    override fun onCancel() {
        Log.e("qqShare", "onCancel")
    }

}
