// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served by any registry; its decoder is
// native): plays through android.media.MediaPlayer, called members only. Options are recorded; the
// "ijkio:cache:ffio:" form of a url plays the url itself. Like ijkplayer, pause, stop, seekTo and
// getDuration do nothing (or answer 0) in the states where MediaPlayer refuses them.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    private static final String CACHE_PREFIX = "ijkio:cache:ffio:";
    private static final int IDLE = 0;
    private static final int PREPARED = 1;
    /** Started, paused or completed. */
    private static final int STARTED = 2;
    private static final int STOPPED = 3;

    private final MediaPlayer player = new MediaPlayer();
    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private int audioTrack = -1;
    private int state = IDLE;

    /**
     * Does nothing in this stub, whereas ijkplayer sets its native library's log level.
     */
    public void native_setLogLevel(int level) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    /**
     * Options are only stored for getOption and never reach MediaPlayer, whereas ijkplayer passes
     * them on to its native player.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    /** The value an option was last set to in that category, or null. */
    public Object getOption(int category, String name) {
        return options.get(category + ":" + name);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> {
            state = PREPARED;
            listener.onPrepared(this);
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        dataSource = uri.toString();
        String source = dataSource.startsWith(CACHE_PREFIX) ? dataSource.substring(CACHE_PREFIX.length()) : dataSource;
        player.setDataSource(context, Uri.parse(source), headers);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
        if (state == PREPARED) {
            state = STARTED;
        }
    }

    public void pause() {
        if (state == STARTED) {
            player.pause();
        }
    }

    public void stop() {
        if (state == PREPARED || state == STARTED) {
            player.stop();
            state = STOPPED;
        }
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(long msec) {
        if (state == PREPARED || state == STARTED) {
            player.seekTo((int) msec);
        }
    }

    public long getDuration() {
        return state == IDLE ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setSpeed(float speed) {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            // not in a state that takes a speed yet
        }
    }

    /** Bytes per second over the network; MediaPlayer doesn't tell, so 0. */
    public long getTcpSpeed() {
        return 0;
    }

    public void setAudioTrack(int streamNumber, int track) {
        player.selectTrack(track);
        audioTrack = track;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    /** The source's duration (ms) and picture size. */
    public Bundle getMediaMeta() {
        // ijkplayer fills this Bundle from its native demuxer under its own keys, with the
        // duration in microseconds; this stub gives only duration in ms, width and height.
        Bundle meta = new Bundle();
        meta.putLong("duration", getDuration());
        meta.putInt("width", player.getVideoWidth());
        meta.putInt("height", player.getVideoHeight());
        return meta;
    }
}
