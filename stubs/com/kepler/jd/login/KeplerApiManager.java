// Stand-in for the JD Kepler SDK (not served by any registry; a key check and sign-in service).
// The key check always refuses, as a licence server that can't be reached does, and the sign-in
// refuses too; opening a page hands it to the JD app when that app is installed.
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    /** The code a refused sign-in reports. */
    public static final int AUTH_REFUSED = -1;
    static final String JD_APP = "com.jingdong.app.mall";
    private static final KeplerApiManager sInstance = new KeplerApiManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPendingLogin;

    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        listener.onFailure();
    }

    public static String getKeplerVersion() {
        return "stand-in";
    }

    public static KeplerApiManager getWebViewService() {
        return sInstance;
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        try {
            context.getPackageManager().getPackageInfo(JD_APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            action.onStatus(3, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(JD_APP);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        action.onStatus(0, url);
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
