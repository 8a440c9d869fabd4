package com.evdavex.mam.dispatch;

import com.evdavex.mam.AppConfig;

/**
 * Work the dispatcher runs, off the main thread, when the app starts.
 */
public interface DispatchCallback {

    /**
     * An exception thrown here is logged by Dispatcher and does not stop the callbacks after it.
     */
    void onDispatch(AppConfig config);
}
