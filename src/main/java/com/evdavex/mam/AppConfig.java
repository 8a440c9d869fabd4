package com.evdavex.mam;

import android.content.Context;

/**
 * The app's configuration as its ConfigProvider gives it, plus whether queued work waits for a
 * flush.
 */
public class AppConfig {
    /**
     * The provider is compared by identity, so a distinct provider replaces the instance even if
     * its values are equal. Access is not synchronized.
     */
    private static AppConfig instance;
    private final ConfigProvider provider;
    /**
     * volatile so a flag that TaskQueue sets on one thread is seen on others.
     */
    private volatile boolean pendingTasks;

    private AppConfig(ConfigProvider provider) {
        this.provider = provider;
    }

    /**
     * One config per provider: a call with another provider replaces it.
     */
    public static AppConfig getInstance(Context context, ConfigProvider provider) {
        if (instance == null || instance.provider != provider) {
            instance = new AppConfig(provider);
        }
        return instance;
    }

    /**
     * Every getter asks the provider again; nothing is cached.
     */
    public String getWidgetId() {
        return provider.getWidgetId();
    }

    public String getWidgetVersion() {
        return provider.getWidgetVersion();
    }

    public boolean isDispatchEnabled() {
        return provider.isDispatchEnabled();
    }

    public boolean isPushEnabled() {
        return provider.isPushEnabled();
    }

    public boolean isMamEnabled() {
        return provider.isMamEnabled();
    }

    public boolean hasStartupTasks() {
        return provider.hasStartupTasks();
    }

    public boolean hasPendingTasks() {
        return pendingTasks;
    }

    public void setPendingTasks(boolean pendingTasks) {
        this.pendingTasks = pendingTasks;
    }
}
