/*
 * Reads the primary colour and the login mode from the default SharedPreferences. When nothing is
 * stored, the colour falls back to a fixed hex string and the login mode to an empty string.
 */
package com.zaldelix.handigo.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Settings that the app stores in its SharedPreferences.
 */
public class Shared {
    private static final String KEY_COLOR_PRIMARY = "color_primary";
    private static final String KEY_LOGIN_MODE = "login_mode";

    public static String getColorPrimary(Context context) {
        // The default must stay a string that Color.parseColor accepts, because callers parse the
        // result.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_COLOR_PRIMARY, "#1E88E5");
    }

    public static String getLoginMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LOGIN_MODE, "");
    }
}
