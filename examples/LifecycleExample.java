/*
 * Gets the AppLifecycleManager singleton with a config whose every switch reads true. It registers
 * a callback, a startup task and a message, then takes the manager through onStart, onResume and
 * onFinish in that order. Along the way it prints the extras of the Service that onStart asked
 * for.
 */
import android.app.Application;

import com.evdavex.mam.AppLifecycleManager;
import com.evdavex.mam.ConfigProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Starts the app lifecycle manager with every feature on: mvn -q test -Dtest=LifecycleExample */
@RunWith(RobolectricTestRunner.class)
public class LifecycleExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLifecycleManager manager = AppLifecycleManager.getInstance(app, new ConfigProvider() {
            public String getWidgetId() { return "A6000"; }
            public String getWidgetVersion() { return "1.0.0"; }
            public boolean isDispatchEnabled() { return true; }
            public boolean isPushEnabled() { return true; }
            public boolean isMamEnabled() { return true; }
            public boolean hasStartupTasks() { return true; }
        });
        manager.addCallback(config -> System.out.println("dispatched for widget " + config.getWidgetId()));
        manager.dispatchTask(() -> System.out.println("startup task ran"));
        manager.dispatchMessage(() -> System.out.println("message handled"));
        manager.onStart();
        // getNextStartedService returns null when no Service was started, and getExtras would then
        // throw NullPointerException.
        System.out.println("push registration: " + Shadows.shadowOf(app).getNextStartedService().getExtras());
        manager.onResume();
        // The sleep is in real time, giving work on other threads a second before onFinish.
        Thread.sleep(1000);
        manager.onFinish();
    }
}
