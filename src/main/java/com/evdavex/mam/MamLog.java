/*
 * Writes debug-level messages to the Android log under the tag MAM.
 */
package com.evdavex.mam;

import android.util.Log;

public class MamLog {
    private static final String TAG = "MAM";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
