package com.xy.ytt.utils;

import android.util.Log;

/**
 * Error-level log under the tag "ytt". Long texts (server answers) are split into pieces, since
 * logcat cuts a line at about 4000 characters. Safe from any thread.
 */
public class LogUtils {
    private static final String TAG = "ytt";
    private static final int MAX = 3000;

    public static void e(String msg) {
        if (msg == null) {
            msg = "null";
        }
        for (int i = 0; i < msg.length(); i += MAX) {
            Log.e(TAG, msg.substring(i, Math.min(msg.length(), i + MAX)));
        }
        if (msg.isEmpty()) {
            Log.e(TAG, msg);
        }
    }
}
