/*
 * Null-safe string checks and number formatting for prices and amounts.
 */
package cn.dorsabex.oldpicrepair.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 6.6f with "0.0" gives "6.6".
     */
    public static String formatMoney(Number number, String pattern) {
        // DecimalFormat keeps the pattern's digits: with "0.0", 9.9f gives "9.9" and 12.34 gives
        // "12.3".
        return new DecimalFormat(pattern).format(number);
    }

    /**
     * 金额保留两位小数: "5.0" gives "5.00".
     */
    public static String amountFormat(String amount) {
        // A non-numeric string throws NumberFormatException; "2.345" rounds half up to "2.35".
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
