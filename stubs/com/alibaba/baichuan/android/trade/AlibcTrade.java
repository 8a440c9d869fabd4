// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry; a trade and payment service).
// Pages open for real (in the given WebView, the Taobao app or the browser); as a payment stand-in
// every trade answers unpaid, unless a test's own call to payNextTrades gives a paid result.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static final int UNPAID = -1;
    static final String TAOBAO_APP = "com.taobao.taobao";
    private static AlibcTradeResult sPaid;

    /** For tests only: later trades answer with this paid result (null: unpaid again). */
    public static void payNextTrades(AlibcTradeResult paid) {
        sPaid = paid;
    }

    public static void openByUrl(Activity activity, String pageName, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcShowParams showParams,
                                 AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (showParams.getOpenType() == OpenType.Native && installed(activity, TAOBAO_APP)) {
                intent.setPackage(TAOBAO_APP);
            }
            intent.putExtra("pid", taokeParams.pid).putExtra("adzoneid", taokeParams.adzoneid)
                    .putExtra("unionId", taokeParams.unionId).putExtra("subPid", taokeParams.subPid);
            activity.startActivity(intent);
        }
        if (sPaid != null) {
            callback.onTradeSuccess(sPaid);
        } else {
            callback.onFailure(UNPAID, "not paid");
        }
    }

    private static boolean installed(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
