// Stand-in for the APICloud engine (a host program no registry serves): its log collector.
package com.uzmap.pkg.base.log;

import android.util.Log;

/** Records messages in the device log; the engine's log upload can't be had. */
public class LogCollector {
    private static final LogCollector sInstance = new LogCollector();

    public static LogCollector getInstance() {
        return sInstance;
    }

    public void record(String message) {
        Log.w("LogCollector", message);
    }
}
