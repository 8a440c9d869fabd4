/*
 * Detects shakes from the accelerometer, plays a vibration pattern and calls registered listeners,
 * and also offers short haptic vibrations. One lazily created instance keeps the application
 * context. The sensor is registered when a listener is added while unregistered, and released when
 * the list becomes empty. onSensorChanged compares each accepted sample with the previous one, and
 * a fast enough change calls notifyShake. The vibrator is fetched lazily in cancelVibration, which
 * every vibration path calls first, so a new vibration replaces one already running.
 */
package com.evdavex.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Vibrator;

import com.evdavex.util.system.SystemServices;

import java.util.ArrayList;
import java.util.List;

public class ShakeDetector
    implements SensorEventListener {

    /**
     * Time and axis values of the last accepted sample. They start at zero, so the first sample's
     * interval is the whole current epoch time and its speed is tiny.
     */
    private long lastTime;
    private static ShakeDetector sInstance;
    private float lastX, lastY, lastZ;
    private SensorManager sensorManager;
    private List<ShakeListener> listeners = new ArrayList<>();
    private Vibrator vibrator;
    private Context appContext;
    /**
     * Records that registration was attempted, not that a sensor was found.
     */
    private boolean registered;

    private ShakeDetector(Context appContext) {
        // Only the application context is kept, so the shared instance holds no activity.
        this.appContext = appContext.getApplicationContext();
    }

    public static final ShakeDetector getInstance(Context appContext) {

        // The context given on later calls is ignored once the instance exists.
        if (sInstance == null) {
            return (sInstance = new ShakeDetector(appContext));
        }

        return sInstance;
    }

    public final void addListener(ShakeListener shakeListener) {

        if (shakeListener == null) {
            return;
        }

        // A listener already in the list is not added again, and the sensor is registered only
        // when the flag shows it is not.
        synchronized (listeners) {

            if (!listeners.contains(shakeListener)) {
                listeners.add(shakeListener);
            }

            if (!isRegistered()) {
                registerSensor();
            }
        }
    }

    public final void removeListener(ShakeListener shakeListener) {

        synchronized (listeners) {

            // Removing a listener that was never added still unregisters the sensor if the list is
            // empty.
            listeners.remove(shakeListener);

            if (listeners.isEmpty()) {
                unregisterSensor();
            }
        }
    }

    protected void setRegistered(boolean isRegistered) {
        this.registered = isRegistered;
    }

    public boolean isRegistered() {
        return registered;
    }

    private void registerSensor() {

        if (sensorManager == null) {

            try {
                sensorManager = SystemServices.getSensorManager(
                    appContext);
            }
            catch (Exception ignored) {

            }
        }

        Sensor accelerometerSensor = null;

        if (sensorManager != null) {
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (accelerometerSensor != null) {
            sensorManager.registerListener(this, accelerometerSensor,
                SensorManager.SENSOR_DELAY_GAME);
        }

        // Set even when no sensor manager or accelerometer was found, so adding more listeners
        // does not retry registration.
        setRegistered(true);
    }

    private void unregisterSensor() {

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        setRegistered(false);
    }

    private void notifyShake() {

        if (listeners.isEmpty()) {
            return;
        }

        cancelVibration();

        if (vibrator != null) {
            // Pattern in milliseconds: wait 100, vibrate 300, wait 100, vibrate 300; -1 plays it
            // once with no repeat.
            vibrator.vibrate(new long[]{100, 300, 100, 300}, -1);
        }

        // Listeners run on the sensor callback thread while the list lock is held.
        synchronized (listeners) {

            for (ShakeListener shakeListener : listeners) {
                shakeListener.onShake();
            }
        }
    }

    private void cancelVibration() {

        if (vibrator == null) {
            try {
                vibrator = SystemServices.getVibrator(appContext);
                // Returning here skips only this cancel; the field stays set, so the caller still
                // goes on to vibrate.
                if (!vibrator.hasVibrator()) {
                    return;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            vibrator.cancel();
        }
        catch (Exception ignored) {
        }
    }

    public void vibrateTick(int amplitude) {
        vibrate(15L, amplitude);
    }

    public void vibrateLevel(String level) {
        vibrateTick(strengthToAmplitude(level));
    }

    /**
     * Maps "light", "medium" and "heavy" to 75, 155 and 200. Null or any other text gives -1,
     * which vibrate treats as the default strength.
     */
    private int strengthToAmplitude(String level) {

        if (level == null) {
            return -1;
        }

        switch (level) {

            case "light":
                return 75;
            case "medium":
                return 155;
            case "heavy":
                return 200;
        }

        return -1;
    }

    public void vibrateLong() {
        vibrate(400L, -1);
    }

    public void vibrate(long duration, int amplitude) {

        if (duration <= 0) {
            return;
        }

        cancelVibration();

        if (vibrator != null) {

            // A non-positive amplitude, or an API level below 26, uses a plain timed vibration.
            // Otherwise VibratorCompat receives the amplitude.
            if (amplitude <= 0 || Build.VERSION.SDK_INT < 26) {
                vibrator.vibrate(duration);
            }
            else {
                VibratorCompat.vibrate(vibrator, duration, amplitude);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        long current = System.currentTimeMillis();
        long interval = current - lastTime;

        // Samples closer than 70 ms to the last one are dropped, which also keeps interval from being
        // zero in the division.
        if (interval < 70) {
            return;
        }

        // Only accepted samples move lastTime forward, so dropped samples do not restart the 70 ms
        // window.
        lastTime = current;

        // For the accelerometer these are acceleration along x, y and z in m/s².
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // movement per elapsed millisecond, scaled
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval * 10000;

        // Example: a change of (18, 24, 0) over 100 ms has magnitude 30, and 30 / 100 × 10000 =
        // 3000, so it counts as a shake. The same change over 200 ms gives 1500 and does not.
        if (speed >= 3000) {
            notifyShake();
        }
    }
}
