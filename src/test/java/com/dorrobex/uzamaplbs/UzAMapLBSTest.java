/*
 * Drives the location module through a PageHost by calling its script-facing methods by name with
 * JSON parameters, then feeding fake device positions and reading the callbacks recorded on the
 * returned UZModuleContext. Every location call only answers after updateLocationPrivacy and then
 * configManager have run, which the configure helper performs in that order. Single requests
 * answer once with the first fix, or with an error code on timeout or a missing permission.
 * Continuous requests answer on every fix until they are stopped, reconfigured or cleaned. Address
 * lookups come from the DeviceGeocoder shadow.
 */
package com.dorrobex.uzamaplbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.cyvilor.www.DeviceGeocoder;
import com.cyvilor.www.PageHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * DeviceGeocoder is installed as a shadow, so an address lookup returns whatever a test stores in
 * DeviceGeocoder.address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class UzAMapLBSTest {
    private PageHost page;
    private UzAMapLBS module;

    /**
     * A new PageHost and module are built for each test, so privacy consent, configuration and
     * running clients never carry over between tests.
     */
    @Before
    public void setUp() throws Exception {
        page = new PageHost();
        module = page.module(UzAMapLBS.class);
    }

    /**
     * Empty privacy parameters count as consent here, since configManager then answers status
     * true; a test that needs a working module must call this before it asks for positions.
     */
    private void configure() throws Exception {
        page.call(module, "updateLocationPrivacy", "{}");
        assertTrue(page.call(module, "configManager", "{\"accuracy\": \"best\"}").callbacks.get(0).ret.getBoolean("status"));
    }

    @Test
    public void configManagerNeedsPrivacyFirst() throws Exception {
        // Explicit "notAgree" consent makes configManager answer status false with its prompt to
        // call updateLocationPrivacy first.
        page.call(module, "updateLocationPrivacy", "{\"privacyAgree\": \"notAgree\"}");
        JSONObject ret = page.call(module, "configManager", "{}").callbacks.get(0).ret;
        assertFalse(ret.getBoolean("status"));
        assertEquals("请先调用updateLocationPrivacy方法", ret.getString("msg"));
        // A refused configuration does not lock the module: consenting and configuring afterwards
        // still succeeds.
        configure();
    }

    @Test
    public void singleLocationReturnsTheDevicesFix() throws Exception {
        // Called before configuration, singleLocation records no callback at all, as checked
        // further down, rather than an error.
        UZModuleContext before = page.call(module, "singleLocation", "{}");
        configure();
        UZModuleContext single = page.call(module, "singleLocation", "{\"timeout\": 5}");
        // Two fixes arrive but the single request answers only once, with the first one: lat 31.2,
        // lon 121.5, altitude 12.
        page.position(31.2, 121.5, 12);
        page.position(31.3, 121.6, 12);
        assertTrue(before.callbacks.isEmpty());
        assertEquals(1, single.callbacks.size());
        JSONObject ret = single.callbacks.get(0).ret;
        assertTrue(ret.getBoolean("status"));
        assertEquals(121.5, ret.getDouble("lon"), 1e-9);
        assertEquals(31.2, ret.getDouble("lat"), 1e-9);
        assertEquals(12, ret.getDouble("altitude"), 1e-9);
        assertTrue(ret.has("speed") && ret.has("bearing"));
        // The fix time is formatted as date and time to the second, for example four-digit year,
        // month, day, then hours, minutes and seconds.
        assertTrue(ret.getString("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void singleLocationTimesOut() throws Exception {
        configure();
        // The timeout is in seconds: waiting 2100 ms with no fix passes the 2-second limit, and
        // the error message carries the code 4 between dashes.
        UZModuleContext single = page.call(module, "singleLocation", "{\"timeout\": 2}");
        page.waitMs(2100);
        JSONObject ret = single.callbacks.get(0).ret;
        assertFalse(ret.getBoolean("status"));
        assertTrue(ret.getString("msg").contains("--4--"));
    }

    @Test
    public void withoutLocationPermissionTheSdkAnswersCode12() throws Exception {
        configure();
        // The fine-location permission is denied after configuring, and the answer is already
        // present without any fix being fed, carrying the code 12 between dashes.
        shadowOf(page.activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UZModuleContext single = page.call(module, "singleLocation", "{}");
        JSONObject ret = single.callbacks.get(0).ret;
        assertFalse(ret.getBoolean("status"));
        assertTrue(ret.getString("msg").contains("--12--"));
    }

    @Test
    public void singleAddressAddsTheAddress() throws Exception {
        configure();
        // The static address stays set for this test; the geocoder shadow hands it back for the
        // fix at 39.9, 116.4.
        DeviceGeocoder.address = "1 Example Road";
        UZModuleContext single = page.call(module, "singleAddress", "{}");
        page.position(39.9, 116.4, 0);
        assertEquals("1 Example Road", single.callbacks.get(0).ret.getString("address"));
    }

    @Test
    public void startLocationReportsEveryFixUntilStopped() throws Exception {
        configure();
        // startLocation keeps its callback: each of the two fixes adds one answer, and neither is
        // marked for deletion, so the script side keeps listening.
        UZModuleContext updates = page.call(module, "startLocation", "{}");
        page.position(30.1, 120.1, 0);
        page.position(30.2, 120.2, 0);
        assertEquals(2, updates.callbacks.size());
        assertEquals(30.2, updates.callbacks.get(1).ret.getDouble("lat"), 1e-9);
        assertFalse(updates.callbacks.get(1).delete);
        // After stopUpdatingLocation, a further fix adds no answer and the count stays at 2.
        page.call(module, "stopUpdatingLocation", "{}");
        page.position(30.3, 120.3, 0);
        assertEquals(2, updates.callbacks.size());
    }

    @Test
    public void configuringAgainOrClosingEndsTheRunningClient() throws Exception {
        configure();
        UZModuleContext updates = page.call(module, "startLocation", "{}");
        // Calling configManager again ends the running client, so the next fix reaches nobody;
        // onClean does the same for a client started afterwards.
        configure();
        page.position(30.1, 120.1, 0);
        assertTrue(updates.callbacks.isEmpty());
        updates = page.call(module, "startLocation", "{}");
        module.onClean();
        page.position(30.2, 120.2, 0);
        assertTrue(updates.callbacks.isEmpty());
    }
}
