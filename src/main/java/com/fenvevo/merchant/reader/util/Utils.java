package com.fenvevo.merchant.reader.util;

import android.content.Context;

import androidx.annotation.StringRes;

public final class Utils {
    private static Context sApplicationContext;

    private Utils() {
    }

    /**
     * Keeps the application context whose resources getString reads. Whoever builds the reader client calls it first.
     */
    public static void init(Context context) {
        // The application context, so keeping it in a static field holds no activity.
        sApplicationContext = context.getApplicationContext();
    }

    public static int asInt(String value) {
        // Throws NumberFormatException on null or non-numeric text.
        return Integer.parseInt(value);
    }

    public static String getString(@StringRes int resId) {
        // Throws NullPointerException if init has not been called.
        return sApplicationContext.getString(resId);
    }
}
