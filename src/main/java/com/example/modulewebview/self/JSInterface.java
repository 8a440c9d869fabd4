/*
 * Object exposed to page script: each annotated method passes its argument to the JSBridge given
 * at construction, and isInstall returns the bridge's value to the script.
 */
package com.example.modulewebview.self;

import android.webkit.JavascriptInterface;

public class JSInterface {

    private JSBridge jsBridge;

    public JSInterface(JSBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @JavascriptInterface
    public void download(String url) {
        jsBridge.download(url);
    }

    @JavascriptInterface
    public int isInstall(String packageName) {
        return jsBridge.isInstall(packageName);
    }

    @JavascriptInterface
    public void openApp(String packageName) {
        jsBridge.openApp(packageName);
    }

    @JavascriptInterface
    public void exit() {
        jsBridge.exit();
    }

}
