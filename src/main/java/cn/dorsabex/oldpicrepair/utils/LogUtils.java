/*
 * Logs a message at error level under the given tag.
 */
package cn.dorsabex.oldpicrepair.utils;

import android.util.Log;

public class LogUtils {

    public static void eTag(String tag, String message) {
        Log.e(tag, message);
    }
}
