/*
 * Adds an accelerometer to Robolectric's sensor manager and then gets the ShakeDetector singleton
 * with a listener that prints. It sends three x-axis readings 100 ms apart and asks for the
 * "heavy" vibration. Finally it prints how long the shadow vibrator was told to run.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.evdavex.shake.ShakeDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Shakes Robolectric's device once and vibrates a "heavy" tick: mvn -q test -Dtest=ShakeExample */
@RunWith(RobolectricTestRunner.class)
public class ShakeExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before the detector is obtained, so it is already there if the
        // detector registers for it when created.
        sensors.addSensor(accelerometer);
        ShakeDetector detector = ShakeDetector.getInstance(context);
        detector.addListener(() -> System.out.println("shaken"));
        // Readings of 0, 1 and 60 on x, with y and z at 0; only the last is a large jump.
        for (float x : new float[]{0, 1, 60}) {
            Thread.sleep(100);
            System.out.println("accelerometer x = " + x);
            // Only listeners registered with the sensor manager receive these events.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0, 0}).build());
        }
        detector.vibrateLevel("heavy");
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // getMilliseconds is the length given to the last vibrate call, or 0 if there was none.
        System.out.println("vibrating " + shadowOf(vibrator).getMilliseconds() + " ms");
    }
}
