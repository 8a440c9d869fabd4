/*
 * Tests the trade helpers against an Activity on which the Taobao package is installed, using
 * AlibcTrade.payNextTrades to decide whether later trades come back paid. startShoutao opens the
 * installed app with the caller's values as extras or falls back to a plain intent, getAliBcWeb
 * loads into the caller's WebView with the caller's clients, and getDefaultBc starts an activity
 * for the URL. Each reports on the given context: an unpaid trade always answers, while a paid one
 * answers only when the boolean flag is true. BcUrl2App.isGoApp matches a URL against a list in
 * both directions.
 */
package com.example.modulealibcv5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AliBcUtilTest {
    private Activity activity;
    private UZModuleContext js;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        js = new UZModuleContext(new JSONObject());
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // The installed Taobao package is what lets startShoutao address its intent to that app.
        shadowOf(activity.getPackageManager()).installPackage(taobao);
    }

    /**
     * Resets the paid result after each test so a paid trade does not leak into the next one.
     */
    @After
    public void unpaid() {
        AlibcTrade.payNextTrades(null);
    }

    private static AlibcTradeResult paid() {
        AlibcTradeResult result = new AlibcTradeResult();
        result.payResult = "order 42";
        return result;
    }

    @Test
    public void startShoutaoOpensTheAppWithTheCallersTaokeValues() {
        // With the last-but-one argument "1" the intent targets the installed package and carries
        // the pid, adzone, union and sub pid values as extras.
        AliBcUtil.startShoutao(activity, "https://s.taobao.com/1", "adzone", "mm_1", "sub", "union", "taobao", "1", js);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taobao.taobao", started.getPackage());
        assertEquals("mm_1", started.getStringExtra("pid"));
        assertEquals("adzone", started.getStringExtra("adzoneid"));
        assertEquals("union", started.getStringExtra("unionId"));
        assertEquals("sub", started.getStringExtra("subPid"));
        JSONObject ret = js.callbacks.get(0).ret;
        // The default of true in optBoolean means a false result proves the key is present and set
        // to false.
        assertEquals(false, ret.optBoolean("tradeStatus", true));
        assertEquals(AlibcTrade.UNPAID, ret.optInt("tradeCode"));
        assertEquals("not paid", ret.optString("tradeMSG"));

        // With "0" instead, the started intent names no package.
        AliBcUtil.startShoutao(activity, "https://s.taobao.com/2", "adzone", "mm_1", "sub", "union", "taobao", "0", js);
        assertNull(shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void getAliBcWebLoadsInTheCallersWebViewAndReportsSuccessOnlyWithOrderNumber() {
        WebView webView = new WebView(activity);
        WebViewClient client = new WebViewClient();
        WebChromeClient chrome = new WebChromeClient();
        AliBcUtil.getAliBcWeb(activity, webView, client, chrome, "https://h5.m.taobao.com/3", false, js, "taobao");
        assertEquals("https://h5.m.taobao.com/3", shadowOf(webView).getLastLoadedUrl());
        assertSame(client, shadowOf(webView).getWebViewClient());
        assertSame(chrome, shadowOf(webView).getWebChromeClient());
        assertEquals(false, js.callbacks.get(0).ret.optBoolean("tradeStatus", true));

        AlibcTrade.payNextTrades(paid());
        // A paid trade with the flag false adds no answer, so the count stays at 1; with the flag
        // true the second answer carries the order result and a true status.
        AliBcUtil.getAliBcWeb(activity, webView, client, chrome, "https://h5.m.taobao.com/3", false, js, "taobao");
        assertEquals(1, js.callbacks.size());
        AliBcUtil.getAliBcWeb(activity, webView, client, chrome, "https://h5.m.taobao.com/3", true, js, "taobao");
        assertEquals("order 42", js.callbacks.get(1).ret.optString("result"));
        assertTrue(js.callbacks.get(1).ret.optBoolean("tradeStatus"));
    }

    @Test
    public void getDefaultBcAllowsNoCallback() {
        // A null context is accepted; the URL still becomes the started activity's data.
        AliBcUtil.getDefaultBc(activity, "https://s.taobao.com/4", "taobao", true, null);
        assertEquals("https://s.taobao.com/4", shadowOf(activity).getNextStartedActivity().getDataString());
        AlibcTrade.payNextTrades(paid());
        // As with the web view, the paid trade answers only on the call with the flag true, so
        // exactly one answer holds the order result.
        AliBcUtil.getDefaultBc(activity, "https://s.taobao.com/4", "taobao", false, js);
        AliBcUtil.getDefaultBc(activity, "https://s.taobao.com/4", "taobao", true, js);
        assertEquals(1, js.callbacks.size());
        assertEquals("order 42", js.callbacks.get(0).ret.optString("result"));
    }

    @Test
    public void isGoAppMatchesEitherWay() {
        // The input is returned when it contains a list entry, as here with taobao.com, or when an
        // entry contains it, as with "taobao"; no match or an empty list gives null.
        assertEquals("https://a.m.taobao.com/x", BcUrl2App.isGoApp("https://a.m.taobao.com/x", Arrays.asList("jd.com", "taobao.com")));
        assertEquals("taobao", BcUrl2App.isGoApp("taobao", Arrays.asList("https://taobao.com")));
        assertNull(BcUrl2App.isGoApp("https://jd.com", Arrays.asList("taobao.com")));
        assertNull(BcUrl2App.isGoApp("https://jd.com", Collections.<String>emptyList()));
    }
}
