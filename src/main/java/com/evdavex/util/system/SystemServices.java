/*
 * Casts the context's sensor and vibrator system services to their types.
 */
package com.evdavex.util.system;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Vibrator;

/**
 * Typed access to the system services the libraries use.
 */
public class SystemServices {

    public static SensorManager getSensorManager(Context context) {
        // If getSystemService returns null, null is returned.
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static Vibrator getVibrator(Context context) {
        // Each call asks the context again; nothing is cached.
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
