/*
 * Connects JavaScript calls to the Kepler SDK: they initialize the SDK, open a URL through its
 * web-view service, and start or cancel login, with results sent back as JSON through the calling
 * module context. initKpl should run first, since it creates the attach parameter that both open
 * calls pass to the SDK. The attach parameter, the open callback and the handler are static, so
 * every instance shares them and the latest openApp call decides which context receives open
 * results.
 */
package com.example.modulejdkpl;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class APICloudJDKPL extends UZModule {

    private Context context;
    /**
     * Assigned only in initKpl; before that, the open calls hand the SDK null.
     */
    private static KeplerAttachParameter mKeplerAttachParameter;
    // mOpenAppAction 是openApp和openUrl共用。
    private static OpenAppAction mOpenAppAction;
    private static final String TAG = "APICloudJDKPL";
    /**
     * Created at class load on the loading thread's Looper; onStatus posts through it so replies
     * run on that thread.
     */
    private static Handler mHandler = new Handler();

    public APICloudJDKPL(UZWebView webView) {
        super(webView);
        context = webView.getContext();
    }

    /**
     * Reads the "key" and "miyao" strings from the call and replies once the asynchronous init
     * finishes, with initStatus true on success and false on failure.
     */
    public void jsmethod_initKpl(final UZModuleContext uzModuleContext) {
        String key = uzModuleContext.optString("key");
        String miyao = uzModuleContext.optString("miyao");
        KeplerApiManager.asyncInitSdk((Application) context.getApplicationContext(), key, miyao,
                new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        //初始化成功
                        try {
                            Log.d(TAG, "Kepler asyncInitSdk onSuccess ");
                            JSONObject ret = new JSONObject();
                            ret.put("initStatus", true);
                            uzModuleContext.success(ret, true);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure() {
                        try {
                            JSONObject ret = new JSONObject();
                            ret.put("initStatus", false);
                            uzModuleContext.success(ret, true);
                        } catch (Exception e) {
                        }
                    }
                });
        // Set right after the async init starts, not in onSuccess, so it exists whether or not
        // initialization later succeeds.
        mKeplerAttachParameter = new KeplerAttachParameter();
    }


    /**
     * Replaces the shared callback with one bound to this call's context before opening, so
     * earlier callers stop receiving status replies.
     */
    public void jsmethod_openApp(UZModuleContext uzModuleContext) {
        final UZModuleContext moduleContext = uzModuleContext;
        String url = uzModuleContext.optString("url");
        mOpenAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int status, final String msg) {
                Log.d(TAG, "onStatus: " + status + " " + msg);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Status 0 replies {"state":"1"}, 3 or 4 reply {"state":"0"}, and any
                            // other status is only logged with no reply; for example, the status 4
                            // raised in openAppToJD's catch yields {"state":"0"}.
                            if (status == 0) {
                                JSONObject ret = new JSONObject();
                                ret.put("state", "1");
                                moduleContext.success(ret, true);

                            } else if (status == 3 || status == 4) {
                                JSONObject ret = new JSONObject();
                                ret.put("state", "0");
                                moduleContext.success(ret, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };
        openAppToJD(url);
    }


    private void openAppToJD(String url) {
        try {
            // An exception from the SDK is reported as a failed open (status 4, state "0").
            KeplerApiManager.getWebViewService().openAppWebViewPage(context, url, mKeplerAttachParameter, mOpenAppAction);
        } catch (Exception exp) {
            exp.printStackTrace();
            // The exception message may be null; it is only logged by the callback.
            mOpenAppAction.onStatus(4, exp.getMessage());
        }
    }


    /**
     * Reuses whatever callback the last openApp installed, so status replies go to that earlier
     * context, not this one; if openApp never ran, the callback is null.
     */
    public void jsmethod_openUrl(UZModuleContext uzModuleContext) {
        String url = uzModuleContext.optString("url");
        openUrlToJD(url);
    }


    private void openUrlToJD(String url) {
        try {
            KeplerApiManager.getWebViewService().openAppWebViewPage(context, url, mKeplerAttachParameter, mOpenAppAction);
            Log.d(TAG, "openUrlToJD: " + KeplerApiManager.getKeplerVersion());
        } catch (Exception exp) {
            // Failures here are only printed and the JS caller gets no reply.
            exp.printStackTrace();

        }
    }

    /**
     * Login needs the module's activity; both outcomes reply through this call's context.
     */
    public void jsmethod_shouquan(UZModuleContext uzModuleContext) {
        final UZModuleContext moduleContext = uzModuleContext;
        LoginListener loginListener = new LoginListener() {
            @Override
            public void authSuccess(Object o) {
                JSONObject ret = new JSONObject();
                try {
                    // The object passed to authSuccess is ignored; only a fixed "true" token
                    // string is returned.
                    ret.put("token", "true");
                    moduleContext.success(ret, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void authFailed(int errorCode) {
                JSONObject ret = new JSONObject();
                try {
                    // The numeric code is sent as a string, e.g. 5 becomes "5".
                    ret.put("errorCode", errorCode + "");
                    moduleContext.success(ret, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        KeplerApiManager.getWebViewService().login(activity(), loginListener);
    }

    public void jsmethod_cancelShouquan(UZModuleContext uzModuleContext) {
        // Cancels with the view's context and sends no reply to the JS caller.
        KeplerApiManager.getWebViewService().cancelAuth(context);
    }


}
