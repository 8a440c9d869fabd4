/*
 * Exercises IjkplayerKernel, the video kernel, with ShadowMediaPlayer timing and a hand-advanced
 * main looper. The tests check listener events, player state and the layout size of the picture
 * view for each scaling mode. Events are tagged with the type passed to startVideo, and the config
 * is read at startVideo, so it is set first.
 */
package com.britezo.ijkplayer.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.britezo.ijkplayer.kernel.widget.BDCloudVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IjkplayerKernelTest {
    private static final String VIDEO = "https://v.example.com/a.mp4";
    private final KernelEvents listener = new KernelEvents();
    private IjkplayerKernel kernel;
    private KernelConfig config;
    private ShadowMediaPlayer.MediaInfo media;

    @Before
    public void setUp() {
        // 5000 ms long and prepared after 100 ms.
        media = new ShadowMediaPlayer.MediaInfo(5000, 100);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), media);
        kernel = new IjkplayerKernel(RuntimeEnvironment.getApplication());
        kernel.setCustomListener(listener);
        config = new KernelConfig();
        kernel.setKernelConfig(config);
    }

    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsAVideoAndReportsItsEvents() {
        config.setAutoPlay(true);
        // A start position of 1000 ms: after preparing, the kernel seeks there, reports
        // seekComplete right after prepared, and resets the config's process to 0.
        config.setProcess(1000);
        // Info code 3 at 1100 ms is expected to arrive as a rendering event, and a 200 ms underrun
        // at 1600 ms as a bufferStart and bufferEnd pair.
        media.scheduleInfoAtOffset(1100, 3, 0);
        media.scheduleBufferUnderrunAtOffset(1600, 200);
        kernel.startVideo(VIDEO, 7);
        pass(150);
        assertEquals("[prepared:7, seekComplete:7]", listener.events.toString());
        assertTrue(kernel.isPlaying());
        assertEquals(0, config.getProcess());
        assertEquals(5000, kernel.getDuration());
        pass(1200);
        assertTrue(listener.events.contains("rendering:7"));
        assertTrue(listener.events.contains("process:7"));
        assertTrue(listener.events.contains("bufferStart:7"));
        assertTrue(listener.events.contains("bufferEnd:7"));

        kernel.pause();
        // While paused, the position must not move over the next second.
        int paused = kernel.getCurrentPosition();
        pass(1000);
        assertFalse(kernel.isPlaying());
        assertEquals(paused, kernel.getCurrentPosition());
        assertEquals(0, kernel.getBufferPosition());
        // Seeking to 4000 ms of 5000 means the next 2000 ms pass the end.
        kernel.seekTo(4000);
        kernel.start();
        pass(2000);
        assertTrue(listener.events.contains("completion:7"));
        assertTrue(kernel.isCompleted());
        listener.events.clear();
        kernel.start();
        pass(600);
        assertTrue(listener.events.contains("process:7"));
        kernel.stopPlayback();
        assertFalse(kernel.isPlaying());
    }

    @Test
    public void withoutAutoplayThePlayerWaits() {
        // With the shadow emulating invalid-state behaviour, asking for the duration before
        // preparation yields 0 here.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        kernel.startVideo(VIDEO, 1);
        assertEquals(0, kernel.getDuration());
        pass(500);
        assertEquals("[prepared:1]", listener.events.toString());
        assertFalse(kernel.isPlaying());
    }

    @Test
    public void errorsReachTheListener() {
        // An error with what 1 and extra -1004 is scheduled 500 ms in and must reach the listener
        // unchanged.
        media.scheduleErrorAtOffset(500, 1, -1004);
        config.setAutoPlay(true);
        kernel.startVideo(VIDEO, 2);
        pass(1000);
        assertTrue(listener.events.contains("error:1,-1004:2"));
        // An unregistered URL fails synchronously with -9999 and -1, without any looper time
        // passing.
        kernel.startVideo("https://v.example.com/missing.mp4", 3);
        assertTrue(listener.events.contains("error:-9999,-1:3"));
    }

    @Test
    public void scalingModesSizeThePicture() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // The video reports 200 x 300, and the kernel is measured at exactly 400 x 400 in each
            // round.
            ReflectionHelpers.setField(shadow, "videoWidth", 200);
            ReflectionHelpers.setField(shadow, "videoHeight", 300);
        });
        kernel.startVideo(VIDEO, 1);
        View picture = ((BDCloudVideoView) kernel.getChildAt(0)).getChildAt(0);
        int all = -1;
        // Each row is mode, expected width, expected height: mode 2 fits inside, giving 400 x 200
        // / 300 = 266.7, rounded to 267, by 400; mode 3 fills the width, 400 x 300 / 200 = 600;
        // mode 4 gives -1, match parent, both ways; mode 5 gives 400 by 400 x 9 / 16 = 225; mode 6
        // gives 400 by 400 x 3 / 4 = 300; mode 0 keeps the video's own 200 x 300.
        int[][] codes = {{2, 267, 400}, {3, 400, 600}, {4, all, all}, {5, 400, 225}, {6, 400, 300}, {0, 200, 300}};
        for (int[] code : codes) {
            kernel.setAspectRatio(code[0]);
            kernel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            assertEquals(code[1], picture.getLayoutParams().width);
            assertEquals(code[2], picture.getLayoutParams().height);
        }
    }
}
