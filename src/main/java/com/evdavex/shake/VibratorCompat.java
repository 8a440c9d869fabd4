package com.evdavex.shake;

import android.annotation.TargetApi;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Vibration with amplitude control, available from API 26 on.
 */
@TargetApi(26)
public class VibratorCompat {

    public static void vibrate(Vibrator vibrator, long duration, int amplitude) {
        // Callers must be on API 26 or later. amplitude is 1 to 255 or
        // VibrationEffect.DEFAULT_AMPLITUDE.
        vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));
    }
}
