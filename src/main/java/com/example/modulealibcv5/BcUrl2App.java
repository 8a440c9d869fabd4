/*
 * Returns aim when it and any entry in urls contain one another, otherwise null, including for an
 * empty list.
 */
package com.example.modulealibcv5;

import android.util.Log;

import java.util.List;

public class BcUrl2App {
    public static String isGoApp(String aim, List<String> urls) {
        String rm = null;
        Log.d("test", "百川webview中需要拦截的url:" + aim);
        if (urls.size() > 0) {
            for (String url : urls) {
                if (url.contains(aim) || aim.contains(url)) {
                    rm = aim;
                }
            }
        }
        return rm;
    }
}
