/*
 * Exercises ScreenshotMonitor against a page holding a red 120 by 80 view tagged "card" next to
 * the web view. saveScreenshot finds that view by tag and either writes a PNG file or returns
 * Base64 data, answering on the shared UZModuleContext, which the answer helper polls because the
 * reply can come later. Errors for an unknown tag or an unwritable path come back as messages.
 * Further tests toggle the secure-window flag, and check that the media observer tells every
 * listener about new screenshot images only while at least one listener is registered. Native
 * graphics mode lets the bitmaps be truly drawn and decoded.
 */
package com.evdavex.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cyvilor.www.DeviceMedia;
import com.cyvilor.www.PageHost;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PageHost page;
    /**
     * One context with empty parameters collects every answer; a test that expects a second answer
     * must clear it first.
     */
    private final UZModuleContext js = new UZModuleContext(new JSONObject());

    @Before
    public void setUp() {
        page = new PageHost();
        View card = new View(page.activity);
        card.setTag("card");
        card.setBackgroundColor(Color.RED);
        ((RelativeLayout) page.webView.getParent()).addView(card, new RelativeLayout.LayoutParams(120, 80));
        // Idling runs layout, so the card has its 120 by 80 size before it is captured.
        page.idle();
    }

    /**
     * Polls up to 200 times 20 ms, about 4 s, then returns the first answer; if none came, get(0)
     * throws and the test fails.
     */
    private UZModuleContext.Callback answer() throws InterruptedException {
        for (int i = 0; i < 200 && js.callbacks.isEmpty(); i++) {
            Thread.sleep(20);
        }
        return js.callbacks.get(0);
    }

    @Test
    public void saveScreenshotWritesTheViewsPicture() throws Exception {
        // The folders a/b do not exist yet; the saved file at that path shows saveScreenshot
        // creates them.
        String path = new File(folder.getRoot(), "a/b/card.png").getPath();
        ScreenshotMonitor.saveScreenshot(page.activity, page.webView, "card", "png", js, path);
        assertEquals(path, answer().ret.getString("savePath"));
        // The decoded width, 120, matches the card's layout width, so the whole view was drawn.
        assertEquals(120, BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    public void saveScreenshotAsBase64() throws Exception {
        // With the base64 format the path is not used and the PNG bytes come back in base64Data,
        // here decoding to the card's height of 80.
        ScreenshotMonitor.saveScreenshot(page.activity, page.webView, "card", "base64", js, "");
        byte[] png = Base64.decode(answer().ret.getString("base64Data"), Base64.DEFAULT);
        assertEquals(80, BitmapFactory.decodeByteArray(png, 0, png.length).getHeight());
    }

    @Test
    public void saveScreenshotErrors() throws Exception {
        ScreenshotMonitor.saveScreenshot(page.activity, page.webView, "nothing", "png", js, "x.png");
        assertEquals("do not find view: nothing", answer().err.getString("msg"));
        // Clearing the answers makes the next answer call read the reply to the second call, not
        // the first.
        js.callbacks.clear();
        // A regular file stands where a folder is needed, so the picture cannot be written and the
        // save is reported as aborted.
        File notAFolder = folder.newFile("file");
        ScreenshotMonitor.saveScreenshot(page.activity, page.webView, "card", "png", js, new File(notAFolder, "c.png").getPath());
        assertEquals("save picture aborted.", answer().err.getString("msg"));
    }

    @Test
    public void screenCaptureIsBlockedOnActivitiesOnly() {
        int secure = WindowManager.LayoutParams.FLAG_SECURE;
        ScreenshotMonitor.setScreenCaptureBlocked(page.activity, true);
        assertEquals(secure, page.activity.getWindow().getAttributes().flags & secure);
        ScreenshotMonitor.setScreenCaptureBlocked(page.activity, false);
        assertEquals(0, page.activity.getWindow().getAttributes().flags & secure);
        // Given the Application rather than an Activity, the call leaves the window's secure flag
        // unset.
        ScreenshotMonitor.setScreenCaptureBlocked(page.activity.getApplication(), true);
        assertEquals(0, page.activity.getWindow().getAttributes().flags & secure);
    }

    @Test
    public void newScreenshotsReachEveryListenerWhileWatching() {
        // DeviceMedia stands in for the device media store, so the rows inserted by add reach the
        // monitor's observer.
        DeviceMedia.install();
        Application app = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        // Two separate listener objects with the same method, so a single screenshot is recorded
        // twice, once per listener.
        ScreenshotListener first = seen::add;
        ScreenshotListener second = seen::add;
        ScreenshotMonitor monitor = new ScreenshotMonitor(app);
        monitor.addListener(first);
        monitor.addListener(second);
        assertTrue(monitor.isObserving());
        // The camera photo is ignored and only the path under Screenshots is reported, as a file
        // URI.
        add("/sdcard/DCIM/Camera/IMG_1.jpg");
        add("/sdcard/Pictures/Screenshots/Screenshot_1.png");
        // Idling delivers the content observer's change notice on the main looper.
        page.idle();
        assertEquals("[file:///sdcard/Pictures/Screenshots/Screenshot_1.png, file:///sdcard/Pictures/Screenshots/Screenshot_1.png]",
                seen.toString());
        monitor.removeListener(first);
        monitor.removeListener(second);
        // Removing the last listener stops observing, so the later screenshot reaches no one and
        // the count stays at 2.
        assertFalse(monitor.isObserving());
        add("/sdcard/Pictures/Screenshots/Screenshot_2.png");
        page.idle();
        assertEquals(2, seen.size());
    }

    /**
     * Inserts a media row with the file path and its added time in seconds, the milliseconds
     * divided by 1000.
     */
    private static void add(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
