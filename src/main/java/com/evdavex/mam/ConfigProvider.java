package com.evdavex.mam;

/**
 * What the app supplies to the lifecycle manager: its widget and which features are on.
 */
public interface ConfigProvider {

    /**
     * Read on each AppConfig call, so a value may differ between calls.
     */
    String getWidgetId();

    String getWidgetVersion();

    boolean isDispatchEnabled();

    boolean isPushEnabled();

    boolean isMamEnabled();

    boolean hasStartupTasks();
}
