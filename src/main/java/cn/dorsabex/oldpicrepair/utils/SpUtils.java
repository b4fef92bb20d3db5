/*
 * Reads and writes string and int values in one private preferences file named by SP_NAME. Writes
 * use apply, so they reach disk in the background, while later reads in the same process already
 * see them.
 */
package cn.dorsabex.oldpicrepair.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file; every stored setting and count goes through here.
 */
public class SpUtils {
    private static final String SP_NAME = "old_pic_repair_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /**
     * Returns defValue when the key is absent, e.g. 0 before the agreement flag is ever stored.
     */
    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }
}
