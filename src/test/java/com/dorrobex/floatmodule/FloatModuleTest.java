/*
 * Opens a float bar through the module before each test, with PageHost supplying the activity,
 * taps and module calls. The tests check the bar's views, visibility, background and dragging.
 * Click results arrive as callbacks on the openFloat call's context, which stays open across later
 * calls.
 */
package com.dorrobex.floatmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvilor.www.PageHost;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class FloatModuleTest {
    /**
     * A bar 200 wide and 50 high at (20, 100), with a colour background and state 1, which starts
     * with the play icon.
     */
    private static final String BAR = "{\"rect\": {\"x\": 20, \"y\": 100, \"w\": 200, \"h\": 50}, \"bg\": \"#336699\","
            + " \"avatarSize\": 30, \"state\": 1, \"margin\": {\"middleMargin\": 30}}";
    private PageHost page;
    private FloatModule module;
    private UZModuleContext open;

    @Before
    public void openBar() throws Exception {
        page = new PageHost();
        module = page.module(FloatModule.class);
        open = page.call(module, "openFloat", BAR);
    }

    /**
     * The bar is the last view added to the activity's content frame; after a reopen, that is the
     * new bar.
     */
    private ViewGroup bar() {
        ViewGroup content = page.activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Clicks are reported through the openFloat context, so the newest callback there holds the
     * latest clickType.
     */
    private int lastClick() {
        return open.callbacks.get(open.callbacks.size() - 1).ret.optInt("clickType");
    }

    /**
     * The shadow remembers which resource id the drawable came from, so the icon can be compared
     * by id.
     */
    private int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapsReportTheirClickTypes() {
        ViewGroup bar = bar();
        page.tap(bar.getChildAt(1));
        assertEquals(1, lastClick());
        // The play button toggles: from state 1 the first tap reports 2 and the second reports 3.
        page.tap(bar.getChildAt(2));
        assertEquals(2, lastClick());
        page.tap(bar.getChildAt(2));
        assertEquals(3, lastClick());
        // Child 3 closes: it reports 4 and hides the bar.
        page.tap(bar.getChildAt(3));
        assertEquals(4, lastClick());
        assertEquals(View.GONE, bar.getVisibility());
        // The first callback must keep the context alive so later clicks can still be sent.
        assertEquals(false, open.callbacks.get(0).delete);
    }

    @Test
    public void changeStateSwitchesTheIconAndTheNextTap() throws Exception {
        View play = bar().getChildAt(2);
        page.call(module, "changeState", "{\"state\": 0}");
        assertEquals(UZResourcesIDFinder.getResDrawableID("mo_floatmodule_pause"), icon(play));
        page.tap(play);
        assertEquals(3, lastClick());
        page.call(module, "changeState", "{\"state\": 1}");
        assertEquals(UZResourcesIDFinder.getResDrawableID("mo_floatmodule_play"), icon(play));
        page.tap(play);
        assertEquals(2, lastClick());
    }

    @Test
    public void hideShowAndClose() throws Exception {
        ViewGroup bar = bar();
        page.call(module, "hide", "{}");
        assertEquals(View.GONE, bar.getVisibility());
        page.call(module, "show", "{}");
        assertEquals(View.VISIBLE, bar.getVisibility());
        page.call(module, "close", "{}");
        assertEquals(View.GONE, bar.getVisibility());
        // After close, show must leave the bar hidden; only a new openFloat builds a new bar.
        page.call(module, "show", "{}");
        assertEquals(View.GONE, bar.getVisibility());
        page.call(module, "openFloat", BAR);
        assertNotEquals(bar, bar());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageBackgroundFillsTheBarAndAMissingOneIsLeftOut() throws Exception {
        File picture = File.createTempFile("float", ".png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page.call(module, "close", "{}");
        page.call(module, "openFloat", BAR.replace("#336699", picture.getPath()));
        Bitmap background = ((BitmapDrawable) bar().getBackground()).getBitmap();
        assertEquals(400, background.getWidth());
        assertEquals(100, background.getHeight());
        page.call(module, "close", "{}");
        // A path with no file behind it must leave the bar without a background rather than fail.
        page.call(module, "openFloat", BAR.replace("#336699", picture.getPath() + ".missing"));
        assertNull(bar().getBackground());
    }

    @Test
    public void dragMovesTheBarAndSnapsToTheNearerEdge() {
        ViewGroup bar = bar();
        int[] at = new int[2];
        bar.getLocationOnScreen(at);
        int width = bar.getWidth();
        int screen = page.activity.getResources().getDisplayMetrics().widthPixels;
        // grab the bar's background, left of the close button, and drop it lower and a little right
        page.drag(at[0] + width - 10, at[1] + 25, at[0] + width + 10, at[1] + 85);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bar.getLayoutParams();
        // The drop is 60 pixels below the grab point, so the top margin goes from the rect's 100
        // to 160.
        assertEquals(160, params.topMargin);
        // Snapping is animated, so the margin is read after a second.
        page.waitMs(1000);
        assertEquals(0, params.leftMargin);
        bar.getLocationOnScreen(at);
        // Dropping 20 pixels from the right edge makes that the nearer edge, so the bar snaps to
        // screen width minus its own width.
        page.drag(at[0] + width - 10, at[1] + 25, screen - 20, at[1] + 25);
        page.waitMs(1000);
        assertEquals(screen - width, params.leftMargin);
    }
}
