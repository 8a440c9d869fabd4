/*
 * Drives the JD module through a PageHost page: each call hands a JSON parameter string to a
 * module method by name, and the tests read the callbacks recorded on the returned context.
 * Because the Kepler key check refuses every init, the tests expect initKpl to report "false" and
 * openApp to start no activity even with the JD app installed. They also expect a sign-in to
 * answer -1 unless cancelShouquan removes it first.
 */
package com.example.modulejdkpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.cyvilor.www.PageHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APICloudJDKPLTest {
    private PageHost page;
    private APICloudJDKPL module;

    @Before
    public void setUp() throws Exception {
        page = new PageHost();
        module = page.module(APICloudJDKPL.class);
    }

    /**
     * optString gives "" for a missing key, so a callback without the field fails the assertEquals
     * instead of throwing.
     */
    private static String first(UZModuleContext context, String key) {
        return context.callbacks.get(0).ret.optString(key);
    }

    @Test
    public void theKeyCheckRefuses() throws Exception {
        assertEquals("false", first(page.call(module, "initKpl", "{\"key\": \"k\", \"miyao\": \"s\"}"), "initStatus"));
    }

    @Test
    public void openAppOpensNothingWhileTheKeyIsRefused() throws Exception {
        PackageInfo jd = new PackageInfo();
        jd.packageName = "com.jingdong.app.mall";
        // With the JD package installed, a missing app cannot explain why nothing starts; only the
        // refused key can.
        shadowOf(page.activity.getPackageManager()).installPackage(jd);
        page.call(module, "initKpl", "{}");
        UZModuleContext open = page.call(module, "openApp", "{\"url\": \"https://item.jd.com/2.html\"}");
        assertEquals("0", first(open, "state"));
        assertNull(shadowOf(page.activity).getNextStartedActivity());

        UZModuleContext url = page.call(module, "openUrl", "{\"url\": \"https://item.jd.com/3.html\"}");
        assertTrue(url.callbacks.isEmpty());
        assertEquals(2, open.callbacks.size());
    }

    @Test
    public void signInIsRefusedUnlessCancelled() throws Exception {
        // -1 is the code KeplerApiManager.AUTH_REFUSED that a refused sign-in reports.
        assertEquals("-1", first(page.call(module, "shouquan", "{}"), "errorCode"));

        UZModuleContext cancelled = new UZModuleContext(new JSONObject());
        // KeplerApiManager posts its refusal to the main thread, so the answer is still pending
        // here and cancelShouquan can remove it before it ever reaches this context.
        module.jsmethod_shouquan(cancelled);
        page.call(module, "cancelShouquan", "{}");
        assertTrue(cancelled.callbacks.isEmpty());
    }
}
