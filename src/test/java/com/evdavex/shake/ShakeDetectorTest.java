/*
 * Tests the ShakeDetector singleton against a shadow sensor manager holding one accelerometer,
 * feeding x-axis samples at chosen intervals. The detector registers itself with the sensor
 * manager when its first listener is added and unregisters when the last is removed. A large
 * enough change over a long enough gap notifies each listener once and vibrates in a fixed
 * pattern. The static instance is cleared before each test so the detector is rebuilt with fresh
 * listeners.
 */
package com.evdavex.shake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    private ShakeDetector detector;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Vibrator vibrator;
    private int shakes;

    @Before
    public void setUp() throws Exception {
        // Without clearing sInstance the detector from an earlier test, with its listeners, would
        // be reused.
        Field instance = ShakeDetector.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        detector = ShakeDetector.getInstance(context);
    }

    /**
     * Moves the Robolectric clock and also sleeps for real for the same gap, then sends an event
     * stamped with the advanced uptime.
     */
    private void sample(long afterMs, float x) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(afterMs));
        try {
            Thread.sleep(afterMs); // the detector reads the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, 0, 0}).setTimestamp(SystemClock.uptimeMillis()).build());
    }

    @Test
    public void aFastMovementTellsEveryListenerAndVibrates() {
        ShakeListener first = () -> shakes++;
        ShakeListener second = () -> shakes++;
        detector.addListener(first);
        detector.addListener(second);
        // Adding the first listener again does not duplicate it: one sensor registration, and two
        // shakes counted, one per distinct listener.
        detector.addListener(first);
        assertEquals(1, sensors.getListeners().size());
        sample(100, 0);
        // A jump from 0 to 6000 on x within 100 ms counts as a shake and vibrates with the pattern
        // 100, 300, 100, 300.
        sample(100, 6000);
        assertEquals(2, shakes);
        assertArrayEquals(new long[]{100, 300, 100, 300}, shadowOf(vibrator).getPattern());
        // The sensor registration stays while any listener remains and goes once the last one is
        // removed.
        detector.removeListener(first);
        assertTrue(sensors.hasListener(detector));
        detector.removeListener(second);
        assertFalse(sensors.hasListener(detector));
    }

    @Test
    public void aSlowMovementOrASampleTooSoonIsNoShake() {
        detector.addListener(() -> shakes++);
        sample(100, 0);
        // A change from 0 to 2 over 100 ms is too small, and the sample sent with no gap is too
        // soon, so neither counts; the later jump to 6000 after 100 ms counts once.
        sample(100, 2);
        sample(0, 40);
        assertEquals(0, shakes);
        sample(100, 6000);
        assertEquals(1, shakes);
    }

    @Test
    public void vibrationsGiveTheirDurations() {
        // The "medium" level vibrates for 15 ms, the long vibration for 400 ms, and vibrate(30, 0)
        // for 30 ms.
        detector.vibrateLevel("medium");
        assertEquals(15, shadowOf(vibrator).getMilliseconds());
        detector.vibrateLong();
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        detector.vibrate(30, 0);
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
    }
}
