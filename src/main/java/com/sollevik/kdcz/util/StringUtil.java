package com.sollevik.kdcz.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * The number in the text, or 0 when it is not one.
     */
    public static int toInt(String o) {
        if (o == null) {
            return 0;
        }
        try {
            // Surrounding spaces are allowed. Decimals, empty text and values outside int range
            // give 0, so "1.5" gives 0 and " 12 " gives 12.
            return Integer.parseInt(o.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
