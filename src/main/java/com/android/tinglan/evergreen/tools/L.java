/*
 * Logs at error level through android.util.Log only while the static isDebug flag is true.
 */
package com.android.tinglan.evergreen.tools;

import android.util.Log;

/**
 * 日志工具
 */
public class L {

    public static boolean isDebug = true;

    private L() {
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
