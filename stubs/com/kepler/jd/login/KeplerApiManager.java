// Stand-in for the JD Kepler SDK (not served by any registry; a key check and sign-in service).
// The key check always refuses, as a licence server that can't be reached does, and the sign-in
// refuses too. Opening a page needs a key that passed, so it opens nothing and reports failure.
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    /** The code a refused sign-in reports. */
    public static final int AUTH_REFUSED = -1;
    /** The status an open that was not done reports. */
    private static final int OPEN_FAILED = 4;
    private static final KeplerApiManager sInstance = new KeplerApiManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPendingLogin;

    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        // This stub refuses every key without checking it. The Kepler SDK checks the key with its
        // server and calls onSuccess for a key that passes.
        listener.onFailure();
    }

    public static String getKeplerVersion() {
        return "stand-in";
    }

    public static KeplerApiManager getWebViewService() {
        return sInstance;
    }

    /** No init succeeds here, so no page is opened. */
    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        action.onStatus(OPEN_FAILED, url);
    }

    /** The answer comes later on the main thread, unless cancelAuth comes first. */
    public void login(Activity activity, final LoginListener listener) {
        cancelAuth(activity);
        mPendingLogin = new Runnable() {
            @Override
            public void run() {
                mPendingLogin = null;
                listener.authFailed(AUTH_REFUSED);
            }
        };
        mHandler.post(mPendingLogin);
    }

    public void cancelAuth(Context context) {
        if (mPendingLogin != null) {
            mHandler.removeCallbacks(mPendingLogin);
            mPendingLogin = null;
        }
    }
}
