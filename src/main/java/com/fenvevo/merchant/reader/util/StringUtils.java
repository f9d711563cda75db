package com.fenvevo.merchant.reader.util;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The value, or the fallback when the value is null or empty.
     */
    public static String getAltString(String value, String fallback) {
        // Whitespace-only values are not empty and are returned as they are.
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
