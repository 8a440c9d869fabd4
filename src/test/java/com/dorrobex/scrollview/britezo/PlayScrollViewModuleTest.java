/*
 * Tests the scroll video module end to end through PageHost: it opens lists of videos, each
 * registered with the media shadow as 8000 ms long. It drives the module's methods, gestures and
 * taps, reading results from callbacks and from the activity's views. Events go to the
 * addEventListener context set up first, whose callbacks carry an evenType and the page index xh.
 * Methods ending in _sync return their result directly, and the calls tested here fail with an
 * error message until openScrollVideo has run.
 */
package com.dorrobex.scrollview.britezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.britezo.ijkplayer.kernel.IjkplayerKernel;
import com.cyvilor.www.PageHost;
import com.dorrobex.scrollview.music.MarqueeTextView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayScrollViewModuleTest {
    /**
     * A small video overlay at (200, 20), 100 x 80, with its own URL.
     */
    private static final String SMALL = "\"smallVideo\": {\"videoUrl\": \"https://v.example.com/small.mp4\", \"x\": 200, \"y\": 20, \"w\": 100, \"h\": 80}";
    /**
     * Six overlay styles. The ones without a tag are expected to get 1000 plus their index, so the
     * text is 1002, the seek bar 1003, the music view 1004 and the scrolling text 1005. The second
     * button has no picture and is not added as 1001.
     */
    private static final String STYLES = "\"styles\": [{\"type\": \"button\", \"tag\": 5, \"pic\": \"a.png\", \"x\": 250, \"y\": 100, \"w\": 40, \"h\": 40},"
            + " {\"type\": \"button\", \"w\": 40}, {\"type\": \"text\", \"text\": \"hello\", \"x\": 10, \"y\": 300, \"w\": 100, \"h\": 30},"
            + " {\"type\": \"seekBar\", \"progress\": 30, \"y\": 380, \"w\": 300, \"h\": 4}, {\"type\": \"music\", \"pic\": \"m.png\", \"x\": 200, \"y\": 200},"
            + " {\"type\": \"autoText\", \"text\": \"a long title\", \"y\": 350, \"w\": 100, \"h\": 20}]";
    private PageHost page;
    private PlayScrollViewModule module;
    private UZModuleContext events;

    @Before
    public void setUp() throws Exception {
        page = new PageHost();
        module = page.module(PlayScrollViewModule.class);
        // Registered before any open, so every event the module sends is recorded.
        events = page.call(module, "addEventListener", "{}");
        for (String name : new String[]{"1", "2", "3", "4", "small"}) {
            PageHost.media("https://v.example.com/" + name + ".mp4", 8000);
        }
    }

    /**
     * Only the first extra string is used, spliced into the item's JSON as more fields.
     */
    private static String video(int i, String... more) {
        return "{\"uid\": \"" + i + "\", \"videoUrl\": \"https://v.example.com/" + i + ".mp4\"" + (more.length > 0 ? ", " + more[0] : "") + "}";
    }

    private UZModuleContext open(String extra, String... videos) throws Exception {
        // Extra top-level fields go before userData and must end in a comma; the 500 ms wait lets
        // the first page prepare and start.
        UZModuleContext opened = page.call(module, "openScrollVideo", "{" + extra + " \"userData\": [" + String.join(",", videos) + "]}");
        page.waitMs(500);
        return opened;
    }

    private String eventTypes() {
        List<String> types = new ArrayList<>();
        for (UZModuleContext.Callback callback : events.callbacks) {
            // The event type key is spelled evenType in the module's output, and xh carries the
            // page index.
            types.add(callback.ret.optString("evenType") + ":" + callback.ret.optInt("xh"));
        }
        return types.toString();
    }

    private JSONObject lastEvent() {
        return events.callbacks.get(events.callbacks.size() - 1).ret;
    }

    private Object sync(String method, String key) throws Exception {
        // The _sync form returns its result instead of calling back; it is round-tripped through
        // toString into a JSONObject before reading the key.
        return new JSONObject(page.call(module, method + "_sync", new JSONObject()).toString()).opt(key);
    }

    private String error(String method, String params) throws Exception {
        // Failures come back as the first callback's err object, with a msg.
        return page.call(module, method, params).callbacks.get(0).err.getString("msg");
    }

    private ViewGroup buttons() {
        return page.activity.findViewById(R.id.mMainBtnsView);
    }

    private IjkplayerKernel player() {
        return page.activity.findViewById(R.id.mVideoView);
    }

    @Test
    public void openScrollVideoPlaysThePageAtPosition() throws Exception {
        // The second item lacks a videoUrl and is expected not to count, so two items with
        // minCount 2 still fail.
        UZModuleContext few = page.call(module, "openScrollVideo", "{\"minCount\": 2, \"userData\": [" + video(1) + ", {\"uid\": \"x\"}]}");
        assertEquals("userData size must be more than 2", few.callbacks.get(0).err.getString("msg"));
        assertTrue(open("\"position\": 1,", video(1), video(2), video(3)).callbacks.get(0).ret.getBoolean("status"));
        // Opening at position 1 selects and prepares page 1 only, and its event carries the second
        // item, uid 2.
        assertEquals("[onPageSelected:1, onPrepared:1]", eventTypes());
        assertEquals("2", lastEvent().getJSONObject("itemData").getString("uid"));
        assertEquals(true, sync("isPlaying", "isPlaying"));
        // A failed open leaves the earlier three-item list in place.
        page.call(module, "openScrollVideo", "{\"minCount\": 2, \"userData\": [" + video(1) + ", {\"uid\": \"x\"}]}");
        assertEquals(3, sync("itemCount", "count"));
    }

    @Test
    public void scrollingReleasesTheOldPageAndPlaysTheNext() throws Exception {
        open("", video(1), video(2), video(3));
        IjkplayerKernel first = player();
        assertTrue(first.isPlaying());
        // An upward drag of 300 pixels moves to the next page; the old page's player must stop and
        // a new one play.
        page.drag(160, 400, 160, 100);
        page.waitMs(1000);
        assertEquals("[onPageSelected:0, onPrepared:0, onPageSelected:1, onPrepared:1]", eventTypes());
        assertFalse(first.isPlaying());
        assertEquals(true, sync("isPlaying", "isPlaying"));
    }

    @Test
    public void overlayStylesAndTheirUpdates() throws Exception {
        open("", video(1, STYLES));
        ViewGroup buttons = buttons();
        assertTrue(buttons.findViewWithTag(5) instanceof LineImageView);
        assertNull(buttons.findViewWithTag(1001));
        assertEquals("hello", ((TextView) buttons.findViewWithTag(1002)).getText().toString());
        assertEquals(30, ((SeekBar) buttons.findViewWithTag(1003)).getProgress());
        View music = buttons.findViewWithTag(1004);
        assertEquals(View.VISIBLE, music.findViewById(R.id.music1).getVisibility());
        assertTrue(buttons.findViewWithTag(1005) instanceof MarqueeTextView);

        // Updating a tagged button with isRadius swaps its view type, and the other overlays stay.
        page.call(module, "updateVideoStyle", "{\"styles\": [{\"type\": \"button\", \"tag\": 5, \"pic\": \"b.png\", \"isRadius\": true}]}");
        assertTrue(buttons.findViewWithTag(5) instanceof ImageViewPlus);
        assertTrue(buttons.findViewWithTag(1002) != null);
        // isClean removes every overlay before adding the new ones, leaving just the one text.
        page.call(module, "updateVideoStyle", "{\"isClean\": true, \"styles\": [{\"type\": \"text\", \"text\": \"only\"}]}");
        assertEquals(1, buttons.getChildCount());

        // Reopening restores the full set of overlays for the checks that follow.
        open("", video(1, STYLES));
        buttons = buttons();
        page.call(module, "setShowByTag", "{\"tag\": 5, \"isShow\": false}");
        // Hiding uses INVISIBLE, so the view keeps its place in the layout.
        assertEquals(View.INVISIBLE, buttons.findViewWithTag(5).getVisibility());
        assertEquals("tag is not find", error("setShowByTag", "{\"tag\": 77}"));
        // isRuning false is expected to hide the second music image.
        page.call(module, "setMusicByTag", "{\"tag\": 1004, \"isRuning\": false}");
        assertEquals(View.INVISIBLE, buttons.findViewWithTag(1004).findViewById(R.id.music2).getVisibility());
    }

    @Test
    public void addVideoDataGrowsTheList() throws Exception {
        assertEquals("openScrollVideo is no runing", error("addVideoData", video(2)));
        assertEquals("openScrollVideo is no runing", sync("itemCount", "msg"));
        open("", video(1));
        assertEquals("uid or videoUrl is null", error("addVideoData", "{\"uid\": \"2\"}"));
        page.call(module, "addVideoData", video(2));
        assertEquals(2, sync("itemCount", "count"));
        // The third item has no videoUrl and is skipped, so 2 plus 2 gives 4.
        page.call(module, "addVideoDatas", "{\"userData\": [" + video(3) + ", " + video(4) + ", {\"uid\": \"5\"}]}");
        assertEquals(4, sync("itemCount", "count"));
    }

    @Test
    public void playerControls() throws Exception {
        assertEquals("openScrollVideo is no runing", error("pause", "{}"));
        assertEquals("openScrollVideo is no runing", sync("getDuration", "msg"));
        open("", video(1));
        page.call(module, "pause", "{}");
        assertEquals(false, sync("isPlaying", "isPlaying"));
        page.call(module, "play", "{}");
        assertEquals(true, sync("isPlaying", "isPlaying"));
        assertTrue(page.call(module, "setVolume", "{\"volume\": 1}").callbacks.get(0).ret.getBoolean("status"));
        assertEquals(8000, sync("getDuration", "duration"));
        // The shadow reports no buffering, so the percentage stays 0.
        assertEquals(0, sync("getBufferPercentage", "bufferPercentage"));
        page.call(module, "pause", "{}");
        // Seeking while paused lets the position be read without playback moving it.
        page.call(module, "seekTo_sync", new JSONObject("{\"process\": 3000}"));
        page.waitMs(100);
        assertEquals(3000, sync("getCurrentPosition", "currentPosition"));
        // 9000 ms is past the 8000 ms length; the position is then reported as 0.
        page.call(module, "seekTo_sync", new JSONObject("{\"process\": 9000}"));
        page.waitMs(100);
        assertEquals(0, sync("getCurrentPosition", "currentPosition"));
    }

    @Test
    public void theSmallVideoPlaysAndSwapsOnATap() throws Exception {
        assertEquals("small video is no runing", error("smallPause", "{}"));
        open("", video(1, SMALL));
        assertEquals(true, sync("smallIsPlaying", "isPlaying"));
        page.call(module, "smallPause", "{}");
        assertEquals(false, sync("smallIsPlaying", "isPlaying"));
        page.call(module, "smallPlay", "{}");
        page.call(module, "smallVolume", "{\"volume\": 1}");
        assertEquals(true, sync("smallIsPlaying", "isPlaying"));

        // The small video view carries tag 9999 among the overlays.
        View small = buttons().findViewWithTag(9999);
        page.tap(small);
        page.waitMs(400);
        // Tapping the small view swaps it into the full-size container and reports onSwitchPlayer.
        assertEquals("onSwitchPlayer", lastEvent().getString("evenType"));
        ViewGroup full = page.activity.findViewById(R.id.mRootVideo);
        assertSame(small, full.getChildAt(0));
        IjkplayerKernel big = player();
        page.tap(big);
        page.waitMs(400);
        assertSame(big, full.getChildAt(0));
        int switches = events.callbacks.size();
        // A down and up dispatched straight to the big player at the same time must cause no
        // further switch or event.
        long now = SystemClock.uptimeMillis();
        big.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        big.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        page.waitMs(400);
        assertEquals(switches, events.callbacks.size());

        // Reopening with a small video and then closing must drop the small player too.
        page.call(module, "openScrollVideo", "{\"userData\": [" + video(1, SMALL) + "]}");
        page.call(module, "closeScrollVideo", "{}");
        page.waitMs(400);
        assertEquals("small video is no runing", error("smallPause", "{}"));
    }

    @Test
    public void deletingAndPlayingAnItemRebuildTheList() throws Exception {
        open("", video(1));
        // With one item, deleting is refused.
        assertEquals("至少需要保留一条数据不被删除", error("delCurrentItem", "{}"));
        open("\"position\": 2,", video(1), video(2), video(3));
        // Deleting the item at position 2 of three plays the item before it, uid 2, and leaves
        // two.
        page.call(module, "delCurrentItem", "{}");
        page.waitMs(500);
        assertEquals("2", lastEvent().getJSONObject("itemData").getString("uid"));
        assertEquals(2, sync("itemCount", "count"));
        // Position 2 is out of range for two items.
        assertEquals("position 超过数组界限!", error("playSpecifiedItem", "{\"position\": 2}"));
        // Playing position 0 here leaves one item and reports uid 2; with one left, the same call
        // is refused just as a delete is.
        page.call(module, "playSpecifiedItem", "{\"position\": 0}");
        page.waitMs(500);
        assertEquals("2", lastEvent().getJSONObject("itemData").getString("uid"));
        assertEquals(1, sync("itemCount", "count"));
        assertEquals("至少需要保留一条数据不被删除", error("playSpecifiedItem", "{\"position\": 0}"));
        open("\"position\": 2,", video(1), video(2), video(3), video(4));
        // From position 2 of four, playing position 0 is expected to report uid 3.
        page.call(module, "playSpecifiedItem", "{\"position\": 0}");
        page.waitMs(500);
        assertEquals("3", lastEvent().getJSONObject("itemData").getString("uid"));
    }

    @Test
    public void hideShowAndClose() throws Exception {
        assertEquals("openScrollVideo is no runing", error("hideScrollVideo", "{}"));
        open("", video(1));
        // The module's root view is the web view's sibling at index 1.
        View root = ((ViewGroup) page.webView.getParent()).getChildAt(1);
        page.call(module, "hideScrollVideo", "{}");
        assertEquals(View.INVISIBLE, root.getVisibility());
        page.call(module, "showScrollVideo", "{}");
        assertEquals(View.VISIBLE, root.getVisibility());
        IjkplayerKernel player = player();
        page.call(module, "closeScrollVideo", "{}");
        // Closing detaches the root and stops the player; a second close then reports that nothing
        // is running.
        assertNull(root.getParent());
        assertFalse(player.isPlaying());
        assertEquals("openScrollVideo is no runing", error("closeScrollVideo", "{}"));
    }

    @Test
    public void gesturesAndClicksReachTheScript() throws Exception {
        open("", video(1, STYLES));
        // (60, 150) is clear of the overlays, so the tap reaches the gesture handling; the 400 ms
        // wait lets a single tap be told apart from a double tap.
        page.tap(60, 150);
        page.waitMs(400);
        assertEquals("onSingleTapUp", lastEvent().getString("evenType"));
        page.tap(60, 150);
        // Two taps 100 ms apart count as a double tap.
        page.waitMs(100);
        page.tap(60, 150);
        page.waitMs(400);
        assertEquals("onDoubleTap", lastEvent().getString("evenType"));
        page.longPress(60, 150);
        assertEquals("onLongPress", lastEvent().getString("evenType"));
        // Horizontal drags of 200 pixels report the direction of the move.
        page.drag(250, 150, 50, 150);
        assertEquals("onMoveLeft", lastEvent().getString("evenType"));
        page.drag(50, 150, 250, 150);
        assertEquals("onMoveRight", lastEvent().getString("evenType"));

        page.tap(buttons().findViewWithTag(5));
        assertEquals("onBtnClick", lastEvent().getString("evenType"));
        assertEquals(5, lastEvent().getInt("tag"));
        // A button click returns the style's own data, including its pic.
        assertEquals("a.png", lastEvent().getJSONObject("clickData").getString("pic"));
        page.tap(buttons().findViewWithTag(1002));
        assertEquals("onTextClick", lastEvent().getString("evenType"));
        assertEquals(1002, lastEvent().getInt("tag"));
    }
}
