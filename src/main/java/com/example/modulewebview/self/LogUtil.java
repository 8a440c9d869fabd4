/*
 * Debug log wrappers under one tag; both log only while DEBUG is true, and a null message becomes
 * an empty string.
 */
package com.example.modulewebview.self;

import android.util.Log;

public class LogUtil {

    private static String TAG = "test";
    private static boolean DEBUG = true;

    private static String getMsgByObj(Object object) {
        return object == null ? "" : object.toString();
    }

    public static void logD(Object message) {
        if (DEBUG) {
            Log.d(TAG, getMsgByObj(message));
        }
    }

    public static void logE(String message) {
        if (DEBUG) {
            Log.e(TAG, getMsgByObj(message));
        }
    }
}
