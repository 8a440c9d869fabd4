/*
 * Holds the app's lifecycle state (started, resumed, paused, finished) and a separate flag for
 * whether background work may run; callers set both.
 */
package com.evdavex.mam.lifecycle;

import android.content.Context;

import com.evdavex.mam.AppConfig;

/**
 * Keeps the app's lifecycle state and whether background work may run.
 */
public class LifecycleHandler {
    public static final int STARTED = 0;
    public static final int RESUMED = 1;
    public static final int PAUSED = 2;
    public static final int FINISHED = 3;
    private static LifecycleHandler instance;
    private final AppConfig config;
    /**
     * A new handler starts in STARTED with work off.
     */
    private volatile int state = STARTED;
    private volatile boolean working;

    private LifecycleHandler(AppConfig config) {
        this.config = config;
    }

    /**
     * One handler per config: a call with another config replaces it.
     */
    public static LifecycleHandler getInstance(Context context, AppConfig config) {
        // Configs are compared by identity: a different AppConfig object, even with the same
        // provider, builds a new handler and drops the old state.
        if (instance == null || instance.config != config) {
            instance = new LifecycleHandler(config);
        }
        return instance;
    }

    public void onAppResume() {
        state = RESUMED;
    }

    public void onAppPause() {
        state = PAUSED;
    }

    public void onAppFinish() {
        state = FINISHED;
        // Finishing also turns work off, while pause and resume leave the work flag alone.
        working = false;
    }

    public void resumeWork() {
        working = true;
    }

    public void pauseWork() {
        working = false;
    }

    public int getState() {
        return state;
    }

    public boolean isWorking() {
        return working;
    }
}
