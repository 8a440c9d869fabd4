/*
 * Checks the singleton AppLifecycleManager against a ConfigProvider whose feature flags each test
 * flips at will. On start it only runs registered callbacks when dispatch is on, only starts the
 * UPnsService registration when push is on, and flushes queued tasks and messages in order after
 * the callbacks. Lifecycle and work calls are forwarded to the LifecycleHandler singleton, whose
 * state and working flag the tests read back. The manager's static instance is cleared before each
 * test, so getInstance builds it again with this test's provider.
 */
package com.evdavex.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evdavex.mam.lifecycle.LifecycleHandler;
import com.uzmap.pkg.uzsocket.UPnsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleManagerTest {
    /**
     * A copy-on-write list, because callbacks and queued work run on another thread, as the latch
     * waits show, while the test thread reads the list.
     */
    private final List<String> ran = new CopyOnWriteArrayList<>();
    private Application app;
    /**
     * The provider reads these fields at call time, so setting one between two calls changes what
     * the same manager does.
     */
    private boolean dispatch, push, mam, startup;

    private final ConfigProvider provider = new ConfigProvider() {
        public String getWidgetId() { return "A6000"; }
        public String getWidgetVersion() { return "1.2.0"; }
        public boolean isDispatchEnabled() { return dispatch; }
        public boolean isPushEnabled() { return push; }
        public boolean isMamEnabled() { return mam; }
        public boolean hasStartupTasks() { return startup; }
    };

    @Before
    public void setUp() throws Exception {
        // Clearing the static instance by reflection makes getInstance build a fresh manager with
        // this test's provider instead of returning one left by an earlier test.
        Field instance = AppLifecycleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    private AppLifecycleManager manager() {
        return AppLifecycleManager.getInstance(app, provider);
    }

    /**
     * The handler is reached through AppConfig built from the same provider, giving the instance
     * the manager forwards to.
     */
    private LifecycleHandler handler() {
        return LifecycleHandler.getInstance(app, AppConfig.getInstance(app, provider));
    }

    @Test
    public void onStartRunsOnlyWhatIsOn() throws Exception {
        final CountDownLatch called = new CountDownLatch(1);
        AppLifecycleManager manager = manager();
        manager.addCallback(config -> {
            ran.add("callback");
            called.countDown();
        });
        manager.dispatchTask(() -> ran.add("task"));
        // With every flag off, onStart runs neither the callback nor the task and starts no
        // service.
        manager.onStart();
        assertTrue(ran.isEmpty());
        assertNull(shadowOf(app).getNextStartedService());

        dispatch = true;
        push = true;
        // With dispatch and push on, onStart starts the registration service carrying the
        // provider's widget id and version as extras.
        manager.onStart();
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(UPnsService.class.getName(), registration.getComponent().getClassName());
        assertEquals("A6000", registration.getStringExtra("wid"));
        assertEquals("1.2.0", registration.getStringExtra("cur_wgt_version"));
        assertTrue(called.await(10, TimeUnit.SECONDS));
        // Only the callback is in the list at this point; the queued task is absent while app
        // management is off.
        assertEquals("[callback]", ran.toString());
    }

    @Test
    public void queuedWorkRunsInOrderAtTheFlushAfterTheDispatcher() throws Exception {
        dispatch = true;
        mam = true;
        final CountDownLatch flushed = new CountDownLatch(1);
        AppLifecycleManager manager = manager();
        manager.addCallback(config -> {
            // The callback sleeps 200 ms yet still comes first, so the flush waits for the
            // callbacks before running queued work.
            sleep(200);
            ran.add("callback");
        });
        manager.dispatchTask(() -> ran.add("task 1"));
        manager.dispatchMessage(() -> ran.add("message"));
        manager.dispatchTask(() -> {
            ran.add("task 2");
            flushed.countDown();
        });
        manager.onStart();
        assertTrue(flushed.await(10, TimeUnit.SECONDS));
        // Tasks and messages run in the order they were queued, and nothing stays pending after
        // the flush.
        assertEquals("[callback, task 1, message, task 2]", ran.toString());
        assertFalse(AppConfig.getInstance(app, provider).hasPendingTasks());
        // The handler starts working asynchronously, so this polls up to 1000 times 10 ms, about
        // 10 s, before the final check.
        for (int i = 0; i < 1000 && !handler().isWorking(); i++) {
            sleep(10);
        }
        assertTrue(handler().isWorking());
    }

    @Test
    public void lifecycleReachesTheHandlerAndWorkNeedsAppManagement() {
        AppLifecycleManager manager = manager();
        manager.onResume();
        assertEquals(LifecycleHandler.RESUMED, handler().getState());
        manager.onPause();
        assertEquals(LifecycleHandler.PAUSED, handler().getState());
        // resumeWork leaves the handler idle while app management is off; once the flag is on, the
        // same call sets it working and pauseWork clears it.
        manager.resumeWork();
        assertFalse(handler().isWorking());
        mam = true;
        manager.resumeWork();
        assertTrue(handler().isWorking());
        manager.pauseWork();
        assertFalse(handler().isWorking());
        manager.onFinish();
        assertEquals(LifecycleHandler.FINISHED, handler().getState());
    }

    /**
     * An interruption becomes an AssertionError so the test fails instead of carrying on with a
     * shortened wait.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
