/*
 * Registers a 3000 ms song with Robolectric's MediaPlayer shadow and plays it through
 * IjkMusicKernel with auto-play on. It then advances the main looper one second at a time,
 * printing the position and playing state after each step, and stops playback at the end.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.britezo.ijkplayer.kernel.IjkKernelListener;
import com.britezo.ijkplayer.kernel.IjkMusicKernel;
import com.britezo.ijkplayer.kernel.KernelConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Plays a 3 s song (media registered with Robolectric's player) to its end: mvn -q test -Dtest=MusicExample */
@RunWith(RobolectricTestRunner.class)
public class MusicExample {

    @Test
    public void run() {
        String song = "https://a.example.com/song.mp3";
        // This must come before startVideo, because the shadow player plays only sources
        // registered with it. MediaInfo(3000, 200) gives a 3000 ms length that is ready 200 ms
        // after preparing starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(3000, 200));
        IjkMusicKernel kernel = new IjkMusicKernel(RuntimeEnvironment.getApplication());
        KernelConfig config = new KernelConfig();
        config.setAutoPlay(true);
        kernel.setKernelConfig(config);
        // The listener reads kernel, which is effectively final, to print the duration once the
        // song is prepared.
        kernel.setCustomListener(new IjkKernelListener() {
            public void onPrepared(int type) { System.out.println("prepared, " + kernel.getDuration() + " ms"); }
            public void onError(int what, int extra, int type) { System.out.println("error " + what); }
            public void onCompletion(int type) { System.out.println("completed"); }
            public void onRenderingView(int type) { }
            public void onBufferStart(int type) { System.out.println("buffering"); }
            public void onBufferEnd(int type) { System.out.println("buffered"); }
            public void onSeekComplete(int type) { }
            public void onVideoProcess(int position, int type) { }
        });
        // The 1 passed here is the type handed back to every listener method.
        kernel.startVideo(song, 1);
        // Four one-second steps total 4000 ms, which is more than the 200 ms preparation plus 3000
        // ms of playback. The last print therefore comes after the song's end.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("at " + kernel.getCurrentPosition() + " ms, playing " + kernel.isPlaying());
        }
        kernel.stopPlayback();
    }
}
