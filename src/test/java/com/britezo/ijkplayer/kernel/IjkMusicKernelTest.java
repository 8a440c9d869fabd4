/*
 * Drives IjkMusicKernel under Robolectric, where ShadowMediaPlayer supplies each registered URL's
 * duration and preparation delay, and the main looper's clock is advanced by hand. Each test sets
 * up the shared KernelConfig before startVideo, because the kernel reads it when it builds the
 * player. The tests then check either the events KernelEvents recorded, tagged with the type
 * number passed to startVideo, or the options and data source on the kernel's private player.
 */
package com.britezo.ijkplayer.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class IjkMusicKernelTest {
    private static final String SONG = "https://a.example.com/song.mp3";
    private static final String LIVE = "rtmp://live.example.com/radio";
    private final KernelEvents listener = new KernelEvents();
    private IjkMusicKernel kernel;
    private KernelConfig config;
    private ShadowMediaPlayer.MediaInfo song;

    @Before
    public void setUp() {
        // 3000 ms long and ready 50 ms after preparation starts, so any pass of 100 ms or more
        // gets past preparation.
        song = new ShadowMediaPlayer.MediaInfo(3000, 50);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), song);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LIVE), new ShadowMediaPlayer.MediaInfo(3000, 50));
        kernel = new IjkMusicKernel(RuntimeEnvironment.getApplication());
        kernel.setCustomListener(listener);
        config = new KernelConfig();
        kernel.setKernelConfig(config);
    }

    /**
     * Reads the kernel's private ijkPlayer field, which startVideo fills, so it is only useful
     * after startVideo; swapping the kernel field in a test changes what it returns.
     */
    private IjkMediaPlayer player() throws Exception {
        Field field = IjkMusicKernel.class.getDeclaredField("ijkPlayer");
        field.setAccessible(true);
        return (IjkMediaPlayer) field.get(kernel);
    }

    /**
     * Runs main-looper tasks due within the next ms milliseconds, which is also what moves the
     * shadow player's scheduled events forward.
     */
    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsAudioAndReportsItsEvents() {
        config.setAutoPlay(true);
        song.scheduleInfoAtOffset(1, IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START, 0);
        kernel.startVideo(SONG, 5);
        pass(100);
        assertTrue(listener.events.contains("rendering:5"));
        assertTrue(kernel.isPlaying());
        assertEquals(3000, kernel.getDuration());
        kernel.pause();
        assertFalse(kernel.isPlaying());
        // Seeking 200 ms before the 3000 ms end lets the following 1000 ms run past completion, so
        // completion must be the last event recorded.
        kernel.seekTo(2800);
        kernel.start();
        pass(1000);
        assertTrue(listener.events.contains("seekComplete:5"));
        assertEquals("completion:5", listener.events.get(listener.events.size() - 1));
        assertTrue(kernel.isCompleted());
        // Starting again after completion is expected to bring back the progress reports.
        kernel.start();
        pass(600);
        assertTrue(listener.events.contains("process:5"));
        kernel.stopPlayback();
    }

    @Test
    public void givenOptionsAreSetByCategoryAndNonNumbersSkipped() throws Exception {
        // Numeric values are set as long options in their named category; the string value under
        // name is expected to be dropped, not set.
        config.setOptions(new JSONObject("{\"Player\": {\"mediacodec\": 0, \"name\": \"x\"}, \"Format\": {\"timeout\": 5},"
                + " \"Codec\": {\"skip_frame\": 8}, \"Sws\": {\"flags\": 2}}"));
        kernel.startVideo(SONG, 1);
        IjkMediaPlayer player = player();
        assertEquals(0L, player.getOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec"));
        assertNull(player.getOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "name"));
        assertEquals(5L, player.getOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout"));
        assertEquals(8L, player.getOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame"));
        assertEquals(2L, player.getOption(IjkMediaPlayer.OPT_CATEGORY_SWS, "flags"));
        // Only keys present in the given JSON show up here; no reconnect option is added alongside
        // them.
        assertNull(player.getOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect"));
    }

    @Test
    public void defaultOptionsForFilesAndLiveUrls() throws Exception {
        kernel.startVideo(SONG, 1);
        assertEquals(10000000L, player().getOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout"));
        assertEquals(0L, player().getOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_cached_duration"));
        // A new kernel is used for the rtmp URL, and assigning it to kernel makes player() read
        // its field; it shares the config but has no listener.
        IjkMusicKernel live = new IjkMusicKernel(RuntimeEnvironment.getApplication());
        live.setKernelConfig(config);
        kernel = live;
        kernel.startVideo(LIVE, 1);
        // The rtmp URL drops the timeout option and gets a max_cached_duration of 2000 instead of
        // the file URL's 0.
        assertNull(player().getOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout"));
        assertEquals(2000L, player().getOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_cached_duration"));
    }

    @Test
    public void localCachePlaysTheCacheFormWithItsFiles() throws Exception {
        config.setLocalCache(true);
        config.setLocalCachePath("/cache/");
        config.setAutoPlay(true);
        kernel.startVideo(SONG, 1);
        // With the local cache on, the URL is wrapped in the cache protocol prefix, and the two
        // cache files are named from the URL's MD5 plus A.tmp and B.tmp inside the cache path.
        assertEquals("ijkio:cache:ffio:" + SONG, player().getDataSource());
        assertEquals("/cache/" + UZUtility.toMd5(SONG) + "A.tmp", player().getOption(1, "cache_file_path"));
        assertEquals("/cache/" + UZUtility.toMd5(SONG) + "B.tmp", player().getOption(1, "cache_map_path"));
        pass(100);
        assertTrue(kernel.isPlaying());

        // The same config still has the local cache on; marking it live is expected to bypass the
        // cache and keep the plain URL.
        config.setLive(true);
        kernel = new IjkMusicKernel(RuntimeEnvironment.getApplication());
        kernel.setKernelConfig(config);
        kernel.startVideo(LIVE, 1);
        assertEquals(LIVE, player().getDataSource());
        assertNull(player().getOption(1, "cache_file_path"));
    }

    @Test
    public void aSourceThatCantBeOpenedIsAnError() {
        // No media info is registered for this URL, so opening fails at once and the error, -9999
        // with extra -1, is the only event.
        kernel.startVideo("https://a.example.com/missing.mp3", 4);
        assertEquals("[error:-9999,-1:4]", listener.events.toString());
    }
}
