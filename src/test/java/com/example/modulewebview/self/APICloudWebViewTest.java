/*
 * Drives the web view module through PageHost and checks, with Robolectric shadows, what it places
 * on screen and what it reports. openWindow calls openView with OPEN and keeps that context in
 * open, which collects every later event of the window: intercepted URLs, page state and bridge
 * calls. last reads the newest of those events, and ask returns the first answer of a one-off
 * query. Each test starts from a fresh page and module, so no window carries over.
 */
package com.example.modulewebview.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cyvilor.www.PageHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class APICloudWebViewTest {
    /**
     * rect and intercept are JSON strings nested inside the JSON, so their quotes are escaped
     * twice; rect asks for a window at 10,20 sized 300 by 400, and intercept lists taobao.com.
     */
    private static final String OPEN = "{\"url\": \"https://m.example.com/\", \"rect\": \"{\\\"x\\\": 10, \\\"y\\\": 20, \\\"w\\\": 300, \\\"h\\\": 400}\","
            + " \"intercept\": \"[\\\"taobao.com\\\"]\"}";
    private PageHost page;
    private APICloudWebView module;
    private UZModuleContext open;

    @Before
    public void setUp() throws Exception {
        page = new PageHost();
        module = page.module(APICloudWebView.class);
    }

    private WebView openWindow() throws Exception {
        open = page.call(module, "openView", OPEN);
        // Gives null when openView made no window, which the bad-rect test relies on.
        return page.activity.findViewById(R.id.webview);
    }

    private JSONObject ask(String method, String params) throws Exception {
        return page.call(module, method, params).callbacks.get(0).ret;
    }

    private JSONObject last() {
        return open.callbacks.get(open.callbacks.size() - 1).ret;
    }

    @Test
    public void openViewShowsTheWindowAndReportsThePage() throws Exception {
        WebView web = openWindow();
        View window = (View) web.getParent();
        // The window is the WebView's parent and is added to the same container as the page's own
        // web view.
        assertSame(page.webView.getParent(), window.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) window.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(400, params.height);
        assertEquals("https://m.example.com/", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // item.taobao.com contains the intercepted taobao.com, so the module takes over the load
        // and reports the URL as interUrl; delete false keeps the callback alive for later events.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://item.taobao.com/1"));
        assertEquals("https://item.taobao.com/1", last().getString("interUrl"));
        assertFalse(open.callbacks.get(0).delete);
        // A URL outside the intercept list is left to the WebView and reports nothing, so open
        // still holds only the intercepted-URL event.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://m.example.com/next"));
        assertEquals(1, open.callbacks.size());
        client.onPageStarted(web, "https://m.example.com/next", null);
        // Page state is 0 when a load starts and 1 when it finishes.
        assertEquals(0, last().getInt("state"));
        client.onPageFinished(web, "https://m.example.com/next");
        assertEquals(1, last().getInt("state"));
    }

    @Test
    public void aBadRectMakesNoWindowAndInterceptIsOptional() throws Exception {
        // "x=1" is not JSON, so no window is made and the single answer has success false.
        UZModuleContext bad = page.call(module, "openView", "{\"url\": \"https://m.example.com/\", \"rect\": \"x=1\", \"intercept\": \"[]\"}");
        assertNull(page.activity.findViewById(R.id.webview));
        assertFalse(bad.callbacks.get(0).success);
        // The regex cuts the intercept field up to the closing brace and then puts the brace back,
        // so openView gets only url and rect.
        page.call(module, "openView", OPEN.replaceAll(", \"intercept\".*}$", "}"));
        assertNotNull(page.activity.findViewById(R.id.webview));
    }

    @Test
    public void queriesBeforeOpenViewAnswerAndTheDefaultUaStays() throws Exception {
        // With no window yet, the history queries answer false, and getCurUrl and getUA answer
        // without their field instead of failing.
        assertFalse(ask("historyBack", "{}").getBoolean("canBack"));
        assertFalse(ask("historyForward", "{}").getBoolean("canGoForward"));
        assertFalse(ask("getCurUrl", "{}").has("url"));
        assertFalse(ask("getUA", "{}").has("ua"));
        openWindow();
        // Once a window exists, getUA gives the WebView's own user agent rather than the text
        // "null".
        assertNotEquals("null", ask("getUA", "{}").getString("ua"));
    }

    @Test
    public void loadingAndPageState() throws Exception {
        // These settings are made before any window exists; the asserts below show they are kept
        // and applied when openView creates it.
        page.call(module, "setUA", "{\"ua\": \"app/1.0\"}");
        page.call(module, "setProgressColor", "{\"color\": \"#ff0000\"}");
        page.call(module, "setHeader", "{\"header\": \"{\\\"token\\\": \\\"t1\\\"}\"}");
        WebView web = openWindow();
        assertEquals("app/1.0", ask("getUA", "{}").getString("ua"));
        ProgressBar bar = page.activity.findViewById(R.id.progress);
        assertEquals(Color.RED, bar.getProgressTintList().getDefaultColor());
        page.call(module, "setProgressColor", "{\"color\": \"#00ff00\"}");
        // "green-ish" cannot be parsed as a colour, so the tint stays at the green set just
        // before.
        page.call(module, "setProgressColor", "{\"color\": \"green-ish\"}");
        assertEquals(Color.GREEN, bar.getProgressTintList().getDefaultColor());

        page.call(module, "loadUrl", "{\"url\": \"https://m.example.com/2\"}");
        assertEquals("https://m.example.com/2", shadowOf(web).getLastLoadedUrl());
        // The setHeader values go out with loadUrl as additional HTTP headers.
        assertEquals("t1", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertEquals("https://m.example.com/2", ask("getCurUrl", "{}").getString("url"));
        page.call(module, "loadScript", "{\"script\": \"go()\"}");
        // loadScript runs the script by loading it as a javascript: URL.
        assertEquals("javascript:go()", shadowOf(web).getLastLoadedUrl());

        // Title and progress come from the WebChromeClient callbacks, and the progress is mirrored
        // onto the progress bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Shop");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals("Shop", ask("getTitle", "{}").getString("title"));
        assertEquals(60, ask("getProgress", "{}").getInt("progress"));
        assertEquals(60, bar.getProgress());
    }

    @Test
    public void historyCookieSizesAndClose() throws Exception {
        WebView web = openWindow();
        assertFalse(ask("historyBack", "{}").getBoolean("canBack"));
        shadowOf(web).setCanGoBack(true);
        // When the WebView can go back, historyBack also calls goBack, exactly once.
        assertTrue(ask("historyBack", "{}").getBoolean("canBack"));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(ask("historyForward", "{}").getBoolean("canGoForward"));

        CookieManager.getInstance().setCookie("https://m.example.com/", "sid=42");
        // The cookie was set for the URL the window loaded, and getCookie returns it.
        assertEquals("sid=42", ask("getCookie", "{}").getString("cookie"));
        // getWidth and getHeight report the display's pixel size, not the window's 300 by 400.
        assertEquals(page.activity.getResources().getDisplayMetrics().widthPixels, ask("getWidth", "{}").getInt("width"));
        assertEquals(page.activity.getResources().getDisplayMetrics().heightPixels, ask("getHeight", "{}").getInt("height"));

        View window = (View) web.getParent();
        page.call(module, "closeView", "{}");
        // closeView detaches the window and destroys its WebView.
        assertNull(window.getParent());
        assertTrue(shadowOf(web).wasDestroyCalled());

        web = openWindow();
        window = (View) web.getParent();
        // Opening a second time while a window is shown detaches and destroys the earlier one
        // first.
        openWindow();
        assertNull(window.getParent());
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void thePagesPartyMethodBridge() throws Exception {
        WebView web = openWindow();
        // Each bridge call adds an event to open whose jsSign names the call: 1 download, 2
        // isInstall, 3 openApp, 4 exit.
        JSInterface bridge = (JSInterface) shadowOf(web).getJavascriptInterface("partyMethod");
        bridge.download("https://m.example.com/app.apk");
        assertEquals(1, last().getInt("jsSign"));
        assertEquals("https://m.example.com/app.apk", last().getString("downloadUrl"));

        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.other";
        shadowOf(page.activity.getPackageManager()).installPackage(app);
        // isInstall returns 1 for an installed package and 2 otherwise, and reports the same value
        // under the key isIntall.
        assertEquals(1, bridge.isInstall("com.example.other"));
        assertEquals(2, last().getInt("jsSign"));
        assertEquals(2, bridge.isInstall("com.example.none"));
        assertEquals(2, last().getInt("isIntall"));

        bridge.openApp("com.example.other");
        assertEquals(3, last().getInt("jsSign"));
        bridge.exit();
        assertEquals(4, last().getInt("jsSign"));
    }

    @Test
    public void theFileChooserGivesThePictureBack() throws Exception {
        WebView web = openWindow();
        List<Uri[]> chosen = new ArrayList<>();
        // chosen::add is the ValueCallback; the module answers by starting a chooser for a result.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::add, null);
        Intent chooser = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // A RESULT_OK result with the picture as its data reaches the callback as a one-element
        // array holding that URI.
        shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen.get(0)[0]);

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, chosen::add, null);
        // A cancelled pick hands the callback null instead of an array.
        shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(chosen.get(1));
    }
}
