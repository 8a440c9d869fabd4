/*
 * Shares one monitor per app that forwards screenshot paths from a content observer to registered
 * listeners. The observer starts when a listener is added and stops when the list becomes empty.
 * Static helpers capture and save a view through ScreenshotCapture. Another helper turns
 * FLAG_SECURE on or off for an activity's window on the UI thread.
 */
package com.evdavex.screenshot;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.uzmap.pkg.uzcore.ViewHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotMonitor implements ScreenshotListener {
    private ScreenshotObserver observer;
    private static ScreenshotMonitor instance;
    private Context context;
    /**
     * Set by startObserving and cleared by stopObserving; read through isObserving.
     */
    private boolean observing;
    private List<ScreenshotListener> listeners;

    /**
     * Keeps the application context rather than the one passed in, so the monitor does not hold on
     * to an activity.
     */
    public ScreenshotMonitor(Context context) {
        this.listeners = new ArrayList<>();
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context decides which application context is kept.
     */
    public static ScreenshotMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenshotMonitor(context);
        }
        return instance;
    }

    public static final void saveScreenshot(Activity activity, ViewHost context, String viewId, String picType, UZModuleContext moduleContext, String savePath) {
        ScreenshotCapture.captureAndSave(activity, context, viewId, picType, moduleContext, savePath);
    }

    public static void setScreenCaptureBlocked(final Context context, final boolean blocked) {
        // Only an Activity has a window to flag, so other contexts are ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                Window window = ((Activity) context).getWindow();
                // FLAG_SECURE blocks screenshots and screen recording
                if (!blocked) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                }
            }

        };
        ((Activity) context).runOnUiThread(runnable);
    }

    /**
     * The observer is created once and reused across later start and stop cycles.
     */
    private void startObserving() {
        if (observer == null) {
            observer = new ScreenshotObserver(context.getContentResolver(), this);
        }
        observer.start();
        observing = true;
    }

    private void stopObserving() {
        if (observer != null) {
            observer.stop();
        }
        observing = false;
    }

    /**
     * Null listeners and duplicates are ignored. Observing begins under the same lock when it is
     * not already running.
     */
    public final void addListener(ScreenshotListener screenshotListener) {
        if (screenshotListener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(screenshotListener)) {
                listeners.add(screenshotListener);
            }
            if (!isObserving()) {
                startObserving();
            }
        }
    }

    @Override
    public void onScreenshot(String data) {
        data = "file://" + data;
        // Iterates under the lock that add and remove take, so another thread's change waits.
        synchronized (listeners) {
            for (ScreenshotListener item : listeners) {
                item.onScreenshot(data);
            }
        }
    }

    public final boolean isObserving() {
        return observing;
    }

    public final void removeListener(ScreenshotListener screenshotListener) {
        synchronized (listeners) {
            listeners.remove(screenshotListener);
            // Observing stops once the list is empty, which includes removing a listener that was
            // never registered from an empty list.
            if (listeners.isEmpty()) {
                stopObserving();
            }
        }
    }
}
