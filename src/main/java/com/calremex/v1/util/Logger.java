/*
 * Writes info and error lines to Logcat under the tag "app".
 */
package com.calremex.v1.util;

import android.util.Log;

public class Logger {
    public static void info(String message) {
        Log.i("app", message);
    }

    public static void e(String message) {
        Log.e("app", message);
    }
}
