/*
 * Null-safe emptiness checks and number formatting for display text.
 */
package com.talsaro.yoututieapp.util;

import java.text.DecimalFormat;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True for no arguments; a null element or empty string gives false.
     */
    public static boolean allNotEmpty(String... texts) {
        for (String text : texts) {
            if (isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /** A price with two decimals: 12.5 gives "12.50". */
    public static String formatPrice(double price) {
        // Locale.US keeps the decimal point a dot in every device locale.
        return String.format(java.util.Locale.US, "%.2f", price);
    }

    /** A number without trailing zeros: 99.0 gives "99", 12.50 gives "12.5". */
    public static String formatNumber(Number number) {
        // At most two decimals are kept, so 3.14159 gives "3.14"; null gives "0".
        return number == null ? "0" : new DecimalFormat("0.##").format(number);
    }
}
