/*
 * Each call to start runs the registered callbacks once on a new thread, in the order they were
 * added, and isBusy tells whether that run is still going.
 */
package com.evdavex.mam.dispatch;

import com.evdavex.mam.AppConfig;
import com.evdavex.mam.MamLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its callbacks in order on a worker thread; busy from start until the last one returns.
 */
public class Dispatcher {
    private final List<DispatchCallback> callbacks = new ArrayList<>();
    private volatile boolean busy;

    public void addCallback(DispatchCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public void start(final AppConfig config) {
        final List<DispatchCallback> run;
        synchronized (callbacks) {
            // The snapshot is taken under the lock, so callbacks added after start wait for the
            // next start.
            run = new ArrayList<>(callbacks);
        }
        // Set before the thread starts, so isBusy is already true when start returns.
        busy = true;
        new Thread("MAM-Dispatcher") {
            @Override
            public void run() {
                try {
                    for (DispatchCallback callback : run) {
                        try {
                            callback.onDispatch(config);
                        } catch (Exception e) {
                            MamLog.log("MAM dispatch failed: " + e);
                        }
                    }
                } finally {
                    busy = false;
                }
            }
        }.start();
    }
}
