// Stand-in for the QQ SDK's com.tencent.tauth.Tencent (the SDK is not served). QQ is a separate
// app: shareToQQ hands the share to it as an Intent and reports only what it can see here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int ERROR_IMAGE_NOT_FOUND = -1;
    private static final int ERROR_QQ_NOT_INSTALLED = -2;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Checks the image file named by "imageLocalUrl", then starts an ACTION_SEND Intent for the QQ
     * app carrying every param as an extra, plus "appId". QQ's answer never comes back here, so a
     * started share calls nothing more; errors go to listener.onError.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String image = params.getString("imageLocalUrl");
        if (image == null || !new File(image).isFile()) {
            listener.onError(new UiError(ERROR_IMAGE_NOT_FOUND, "image file not found", image));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(QQ_PACKAGE)
                .setType("text/plain")
                .putExtras(params)
                .putExtra("appId", appId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", e.getMessage()));
        }
    }
}
