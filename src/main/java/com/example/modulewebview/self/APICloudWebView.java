/*
 * Shows a web page in a rectangle over the current window and links it to the script side:
 * openView parses the url, rect and intercept list, and showWindow inflates the layout, sets up
 * the WebView and its clients, and loads the url. The moduleContext kept by openView carries every
 * later event: page start and finish states, intercepted urls, and the jsSign messages the page
 * raises through JSInterface. setUA and setHeader only store values that the next load uses. The
 * getters read fields that the clients cache, and closePopupWindow destroys the view before each
 * new open and on clean.
 */
package com.example.modulewebview.self;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.modulealibcv5.BcUrl2App;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class APICloudWebView extends UZModule implements JSBridge {

    /**
     * Taken once when the module is built; used for inflating, screen metrics, package lookups and
     * launching apps.
     */
    private Context context = context();
    /**
     * Pending callback from the single-Uri openFileChooser path; set when the chooser opens and
     * cleared after one result is delivered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; takes priority over uploadMessage in
     * onActivityResult and is cleared once it has received its array, which may be null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties the image chooser to its result; onActivityResult ignores any other
     * code.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 1001;
    private WebSettings settings;
    /**
     * Last url given to openView or loadUrl; getCookie reads cookies for this value, not for any
     * page the WebView has navigated to since.
     */
    private String url;
    private String script;
    /**
     * Last value from onProgressChanged, 0 to 100; keeps that value after the window closes.
     */
    private int webProgress;
    private String webTitle;
    private int color;
    /**
     * User agent from setUA; it is applied only when a window is built, so it takes effect on the
     * next openView.
     */
    private String ua;
    private View mBaseView;
    private View view;
    private WebView webView;
    private PopupWindow popupWindow;
    private ProgressBar progressBar;
    /**
     * Headers from setHeader; when set, they go with every load made by openView and
     * jsmethod_loadUrl.
     */
    private Map<String, String> headerMap;
    /**
     * Holds the parsed progress colour so that a window opened after setProgressColor still gets
     * it.
     */
    private ColorDrawable colorDrawable;
    /**
     * Context of the latest openView; the WebView clients and the JSBridge methods report through
     * it, so bridge calls made before any openView end in their catch and are only logged.
     */
    private UZModuleContext moduleContext;

    public APICloudWebView(UZWebView uzWebView) {
        super(uzWebView);
        mBaseView = uzWebView;
    }

    /**
     * 打开窗口
     */
    public void jsmethod_openView(UZModuleContext moduleContext) {
        try {
            // Stored before anything can fail, so the clients built in showWindow and the bridge
            // methods report to this caller.
            this.moduleContext = moduleContext;
            url = moduleContext.optString("url");
            String rectStr = moduleContext.optString("rect");
            String interceptUrls = moduleContext.optString("intercept", "[]");
            // A missing or malformed rect, or a missing x, y, w or h key, throws and is reported
            // through error with msg. For example, {"x":0,"y":80,"w":720,"h":1000} gives a 720 by
            // 1000 view whose top-left corner sits 80 below the window top.
            JSONObject rectValue = new JSONObject(rectStr);
            RectBean rect = new RectBean();
            rect.setX(rectValue.getInt("x"));
            rect.setY(rectValue.getInt("y"));
            rect.setW(rectValue.getInt("w"));
            rect.setH(rectValue.getInt("h"));
            // intercept defaults to an empty array; each entry is read as a string, and a value
            // that is not an array throws into the error path below.
            JSONArray intercept = new JSONArray(interceptUrls);
            List<String> interceptList = new ArrayList<>();
            for (int i = 0; i < intercept.length(); i++) {
                String interceptUrl = intercept.getString(i);
                interceptList.add(interceptUrl);
            }
            showWindow(rect, moduleContext, interceptList);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject err = new JSONObject();
            try {
                err.put("msg", e.getMessage());
            } catch (Exception ignored) {
            }
            moduleContext.error(null, err, true);
        }

    }

    private void showWindow(RectBean rect, final UZModuleContext moduleContext, final List<String> interceptList) {
        // Destroys any previous WebView first, so only one window exists at a time and a repeated
        // openView replaces it.
        closePopupWindow();
        view = LayoutInflater.from(context).inflate(R.layout.popwindow_webview, null, false);

        webView = view.findViewById(R.id.webview);
        // Width and height come from w and h, and x and y become the left and top margins that
        // place the view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.getW(), rect.getH());
        layoutParams.leftMargin = rect.getX();
        layoutParams.topMargin = rect.getY();
        insertViewToCurWindow(view, layoutParams);

        progressBar = view.findViewById(R.id.progress);
        // Applies a colour that setProgressColor stored before this window existed.
        if (colorDrawable != null) {
            progressBar.setProgressTintList(ColorStateList.valueOf(colorDrawable.getColor()));
        }

        // Page script reaches the bridge methods below as window.partyMethod, for example
        // partyMethod.isInstall(name).
        webView.addJavascriptInterface(new JSInterface(this), "partyMethod");

        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // ua must be set before openView; a later setUA does not touch these settings.
        if (ua != null) {
            settings.setUserAgentString(ua);
        }
        // Every load goes to the network instead of reading the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //适配5.0不允许http和https混合使用情况
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-empty string from BcUrl2App.isGoApp is sent to the caller as interUrl, and
                // returning true keeps the WebView from navigating to that url.
                String interceptUrl = BcUrl2App.isGoApp(url, interceptList);
                if (!TextUtils.isEmpty(interceptUrl) && moduleContext != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("interUrl", interceptUrl);
                        moduleContext.success(jsonObject, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // false lets the WebView load the url itself.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Log.d("test", "onReceivedSslError sslError=" + sslError.toString());
                // Any certificate error cancels the load, so a page with a certificate problem is
                // not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                try {
                    // Shows the bar and sends state 0; onPageFinished hides it and sends state 1
                    // on the same callback, so the caller sees 0 and then 1 for a page.
                    progressBar.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("state", 0);
                    moduleContext.success(jsonObject, false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                try {
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("state", 1);
                    moduleContext.success(jsonObject, false);
                } catch (Exception e) {
                }
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    // Cached for jsmethod_getTitle, which returns this value instead of querying
                    // the WebView.
                    webTitle = title;
                } catch (Exception e) {
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Cached for jsmethod_getProgress; the bar shows the same value.
                webProgress = newProgress;
                progressBar.setProgress(newProgress);
            }

            // Single-Uri path: stores the callback, which onActivityResult completes with one Uri
            // or null.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            // Returning true tells the WebView that this client owns filePathCallback, which then
            // receives one onReceiveValue in onActivityResultAboveL.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        // Sends the header map when setHeader has stored one; otherwise does a plain load.
        if (headerMap != null) {
            webView.loadUrl(url, headerMap);
        } else {
            webView.loadUrl(url);
        }

    }

    // 打开系统图片选择器
    private void openImageChooserActivity() {
        // Offers apps that return an openable image; the result comes back to onActivityResult
        // under FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no pending callback the result does not belong to a page chooser and is
            // dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled pick or a missing intent yields null, and null is still passed to the
            // single-Uri callback.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // The array callback wins when both are set; each branch clears its own callback after
            // one delivery.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Returns when the request code differs or no array callback is pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Stays null on cancel, and the array callback receives that null as no selection.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks come as ClipData; for example, two images give a two-element
                // array of their Uris.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces the array with that one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Delivered once and then cleared, so a later result with nothing pending returns early.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    /**
     * 获取网页标题
     */
    public void jsmethod_getTitle(final UZModuleContext moduleContext) {
        try {
            JSONObject jsonObject = new JSONObject();
            // webTitle is null until the first onReceivedTitle; putting null drops the title key
            // from the result. It keeps the last title after closeView.
            jsonObject.put("title", webTitle);
            moduleContext.success(jsonObject, true);
        } catch (Exception e) {
        }
    }

    /**
     * 获取网页加载进度
     */
    public void jsmethod_getProgress(final UZModuleContext moduleContext) {
        try {
            JSONObject jsonObject = new JSONObject();
            // 0 before any page has loaded; keeps the last value after closeView.
            jsonObject.put("progress", webProgress);
            moduleContext.success(jsonObject, true);
        } catch (Exception e) {
        }
    }

    /**
     * 关闭窗口
     */
    public void jsmethod_closeView(UZModuleContext moduleContext) {
        // Does nothing when no window is open.
        closePopupWindow();
    }

    /**
     * 加载URL
     */
    public void jsmethod_loadUrl(UZModuleContext moduleContext) {

        // The new url is also kept for getCookie; with no window open it is only stored, and the
        // next openView overwrites it.
        url = moduleContext.optString("url");
        if (webView != null) {
            if (headerMap != null) {
                webView.loadUrl(url, headerMap);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * 加载网页脚本
     */
    public void jsmethod_loadScript(UZModuleContext moduleContext) {

        // Runs the script in the current page through a javascript: url; nothing is returned to
        // the caller, and with no window open it is dropped.
        script = moduleContext.optString("script");
        if (webView != null)
            webView.loadUrl("javascript:" + script);
    }

    /**
     * 获取屏幕宽度
     */
    public void jsmethod_getWidth(final UZModuleContext moduleContext) {
        int width;
        try {
            JSONObject jsonObject = new JSONObject();
            // Pixels of the whole display, independent of the web view's rect.
            width = context.getResources().getDisplayMetrics().widthPixels;
            jsonObject.put("width", width);
            moduleContext.success(jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取屏幕高度
     */
    public void jsmethod_getHeight(final UZModuleContext moduleContext) {
        int height;
        try {
            JSONObject jsonObject = new JSONObject();
            height = context.getResources().getDisplayMetrics().heightPixels;
            jsonObject.put("height", height);
            moduleContext.success(jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户代理标识
     */
    public void jsmethod_getUA(final UZModuleContext moduleContext) {
        // With no window, the stored ua is returned, which is null if setUA was never called; with
        // a window open, the settings give the agent in effect.
        String agent = settings == null ? ua : settings.getUserAgentString();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ua", agent);
            moduleContext.success(jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前URL
     */
    public void jsmethod_getCurUrl(final UZModuleContext moduleContext) {
        try {
            JSONObject jsonObject = new JSONObject();
            // With no window the value is null, which leaves the url key out of the result.
            jsonObject.put("url", webView == null ? null : webView.getUrl());
            moduleContext.success(jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户代理标识
     */
    public void jsmethod_setUA(UZModuleContext moduleContext) {

        // Only stored; showWindow reads it, so call this before openView.
        ua = moduleContext.optString("ua");
    }

    /**
     * 设置进度条颜色
     */
    public void jsmethod_setProgressColor(UZModuleContext moduleContext) {

        String colorStr = moduleContext.optString("color");
        try {
            // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB; an unparsable string
            // throws and keeps the previous colour.
            color = Color.parseColor(colorStr);
            colorDrawable = new ColorDrawable(color);
            if (progressBar != null) {
                progressBar.setProgressTintList(ColorStateList.valueOf(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求时添加自定义Http-Header
     */
    public void jsmethod_setHeader(UZModuleContext moduleContext) {

        // Expects a JSON object string such as {"X-Test":"1"}; bad JSON throws before the
        // assignment and keeps the old map.
        String headerStr = moduleContext.optString("header");
        try {
            JSONObject jsonObject = new JSONObject(headerStr);
            headerMap = AppUtil.jsonToHashMap(jsonObject);
        } catch (Exception e) {
            Log.d("test", "jsmethod_setHeader: " + e.getLocalizedMessage());
        }
    }

    /**
     * 获取当前页面cookie
     */
    public void jsmethod_getCookie(final UZModuleContext moduleContext) {
        // Looks up cookies for the url last passed to openView or loadUrl, not for the page now
        // showing.
        String cookie = CookieManager.getInstance().getCookie(url);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cookie", cookie);
            moduleContext.success(jsonObject, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回上一页
     */
    public void jsmethod_historyBack(final UZModuleContext moduleContext) {
        // canBack tells whether a back step was taken; false also covers the case of no open
        // window.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("canBack", true);
                moduleContext.success(jsonObject, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("canBack", false);
                moduleContext.success(jsonObject, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 前进下一页
     */
    public void jsmethod_historyForward(final UZModuleContext moduleContext) {
        // canGoForward tells whether a forward step was taken; false also covers the case of no
        // open window.
        JSONObject jsonObject = new JSONObject();
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
            try {
                jsonObject.put("canGoForward", true);
                moduleContext.success(jsonObject, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put("canGoForward", false);
                moduleContext.success(jsonObject, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onClean() {
        // Cleaning the module also destroys any open window.
        super.onClean();
        closePopupWindow();
    }

    private void closePopupWindow() {
        // The view leaves the window before destroy; nulling webView and settings makes the
        // getters and loaders act as if no window is open.
        if (webView != null) {
            removeViewFromCurWindow(view);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
            settings = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * download, isInstall, openApp and exit run when page script calls partyMethod, on the
     * WebView's JavaScript-interface thread and not the UI thread. Each one tags its message with
     * jsSign 1 to 4 so the caller can tell them apart on the shared moduleContext.
     */
    @Override
    public void download(String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("downloadUrl", url);
            jsonObject.put("jsSign", 1);
            moduleContext.success(jsonObject, false);
        } catch (Exception e) {
            Log.d("test", "download: " + e.getLocalizedMessage());
        }
    }

    @Override
    public int isInstall(String packageName) {
        // 1 means installed and 2 means not installed; the same number is returned to the page
        // script and sent to the caller as isIntall.
        int isIntall = AppUtil.checkApkExist(context, packageName);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isIntall", isIntall);
            jsonObject.put("packageName", packageName);
            jsonObject.put("jsSign", 2);
            moduleContext.success(jsonObject, false);
        } catch (Exception e) {
            Log.d("test", "isInstall: " + e.getLocalizedMessage());
        }
        return isIntall;
    }

    @Override
    public void openApp(String packageName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("openApp", packageName);
            jsonObject.put("jsSign", 3);
            moduleContext.success(jsonObject, false);
        } catch (Exception e) {
            Log.d("test", "openApp: " + e.getLocalizedMessage());
        }
        // The caller is notified first; after that the app's launch intent is started, and a
        // failed launch is only logged.
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(intent);
        } catch (Exception e) {
            Log.d("test", "openApp: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void exit() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jsSign", 4);
            moduleContext.success(jsonObject, false);
        } catch (Exception e) {
            Log.d("test", "exit: " + e.getLocalizedMessage());
        }
    }
}
