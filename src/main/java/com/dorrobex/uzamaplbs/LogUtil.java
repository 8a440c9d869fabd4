/*
 * Static logging helpers that send messages to the Android log under one fixed tag, the module
 * class's name, plus a timer and a file logger. logTimeCamp reports the whole seconds since its
 * previous call. While the IN_DEBUG switch is on, writeToFile echoes its content to the verbose
 * log and appends a timestamped line to "info.log" in a ".timer/" folder under the path UZUtility
 * returns. setDebug turns that switch on or off.
 */
package com.dorrobex.uzamaplbs;

import android.util.Log;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

    private static final String TAG = UzAMapLBS.class.getName();
    private final static boolean DEBUG = true;

    public static void log(String tag, String msg) {
        // Concatenating with "" turns a null msg into the text "null" before it reaches Log.
        Log.i(tag, "" + msg);
    }

    public static void logi(String msg) {
        log(TAG, msg);
    }

    public static void logd(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void logw(String msg) {
        Log.w(TAG, "" + msg);
    }

    public static void loge(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void logv(String msg) {
        Log.v(TAG, "" + msg);
    }

    /**
     * Time of the previous logTimeCamp call, first set when the class loads and shared by every
     * caller.
     */
    static long sLastTimeCamp = System.currentTimeMillis();

    public static void logTimeCamp(String msg) {
        long current = System.currentTimeMillis();
        // The division truncates to whole seconds, so a gap of 2500 ms logs "2s".
        int times = (int) ((current - sLastTimeCamp) / 1000);
        sLastTimeCamp = current;
        Log.v(TAG, times + "s, " + msg);
    }

    private static DateFormat formatter = new SimpleDateFormat
            ("yyyy-MM-dd HH-mm-ss", Locale.getDefault());

    private static String nowTimeFormatStr() {
        return formatter.format(new Date());
    }

    private static boolean IN_DEBUG = true;

    public static void setDebug(boolean isDebug) {
        IN_DEBUG = isDebug;
    }

    public final static void writeToFile(String content) {

        // After setDebug(false), content goes neither to logcat nor to the file.
        if (!IN_DEBUG) {
            return;
        }

        logv(content);

        try {
            final String DIR = UZUtility.getExternaStoragePath();
            final String PATH = DIR + ".timer/";
            File file = new File(PATH, "info.log");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // The second argument opens the file in append mode, so each call adds one line
            // instead of replacing the file.
            FileOutputStream fos = new FileOutputStream(file, true);
            try {
                String now = nowTimeFormatStr();
                String logStr = now + ":" + content + "\n";
                fos.write(logStr.getBytes());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
