/*
 * Holds one shared instance that builds the app config, lifecycle handler, dispatcher and task
 * queue, and routes the host app's lifecycle events to them. Messages and tasks passed in are
 * added to the task queue. onStart starts the dispatcher when dispatch is enabled and registers
 * push when push is enabled. When MAM is enabled and startup or pending tasks exist, it also
 * starts a background thread. That thread waits for the dispatcher to become idle, flushes the
 * queue, and enables work for about two seconds before pausing it again.
 */
package com.evdavex.mam;

import android.content.Context;
import android.os.Bundle;

import com.evdavex.mam.dispatch.DispatchCallback;
import com.evdavex.mam.dispatch.Dispatcher;
import com.evdavex.mam.lifecycle.LifecycleHandler;
import com.evdavex.mam.task.Task;
import com.evdavex.mam.task.TaskMessage;
import com.evdavex.mam.task.TaskQueue;
import com.uzmap.pkg.uzsocket.UPnsService;

public class AppLifecycleManager {
    private AppConfig config;
    private Context context;
    private Dispatcher dispatcher;
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static AppLifecycleManager instance;
    private LifecycleHandler lifecycleHandler;
    private TaskQueue taskQueue;

    /**
     * The config is built first because the lifecycle handler and the task queue are both
     * constructed from it.
     */
    private AppLifecycleManager(Context context, ConfigProvider config) {
        this.context = context;
        this.config = AppConfig.getInstance(context, config);
        this.lifecycleHandler = LifecycleHandler.getInstance(this.context, this.config);
        this.dispatcher = new Dispatcher();
        this.taskQueue = new TaskQueue(this.config);
    }

    /**
     * The arguments are used only on the first call; later calls ignore them and return the
     * existing instance.
     */
    public static final AppLifecycleManager getInstance(Context context, ConfigProvider config) {
        if (instance == null) {
            instance = new AppLifecycleManager(context, config);
        }
        return instance;
    }

    private void startWorkerThread() {
        // The name embeds the caller's thread id, so a call from thread 1 yields "##Thread-1##".
        new Thread("##Thread-" + Thread.currentThread().getId() + "##") {

            @Override
            public void run() {
                // wait until the dispatcher is no longer busy
                while (dispatcher.isBusy()) {
                    try {
                        // Polls every three seconds; an interrupt is printed and the loop keeps
                        // waiting until isBusy returns false.
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The queue is flushed only after the dispatcher is idle, and before work is
                // resumed.
                taskQueue.flush();
                // resumeWork and pauseWork bracket a two-second sleep, so work stays enabled for
                // about that long; both return early when MAM is disabled.
                resumeWork();
                try {
                    Thread.sleep(2000);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                pauseWork();
            }
        }.start();
    }

    private void registerPush() {
        Bundle bundle = new Bundle();
        // The push service receives the widget id and the current widget version in this bundle.
        bundle.putString("wid", config.getWidgetId());
        bundle.putString("cur_wgt_version", config.getWidgetVersion());
        UPnsService.start(context, bundle);
    }

    public final void onResume() {
        MamLog.log("MAM DisPatchAppResume");
        lifecycleHandler.onAppResume();
    }

    public void dispatchMessage(TaskMessage message) {
        taskQueue.addMessage(message);
    }

    public void dispatchTask(Task task) {
        taskQueue.addTask(task);
    }

    public void addCallback(DispatchCallback callback) {
        dispatcher.addCallback(callback);
    }

    public final void onPause() {
        MamLog.log("MAM DisPatchAppPause");
        lifecycleHandler.onAppPause();
    }

    public final void onFinish() {
        MamLog.log("MAM DisPatchAppFinish");
        lifecycleHandler.onAppFinish();
    }

    public final void onStart() {
        // The three checks are independent, so any combination of dispatch, push and the worker
        // thread can start.
        if (config.isDispatchEnabled()) {
            dispatcher.start(config);
        }
        if (config.isPushEnabled()) {
            registerPush();
        }
        // The worker thread is skipped unless MAM is enabled and startup or pending tasks exist.
        if (config.isMamEnabled() && (config.hasStartupTasks() || config.hasPendingTasks())) {
            startWorkerThread();
        }
    }

    public final void resumeWork() {
        if (!config.isMamEnabled()) {
            return;
        }
        lifecycleHandler.resumeWork();
    }

    public final void pauseWork() {
        if (!config.isMamEnabled()) {
            return;
        }
        lifecycleHandler.pauseWork();
    }
}
