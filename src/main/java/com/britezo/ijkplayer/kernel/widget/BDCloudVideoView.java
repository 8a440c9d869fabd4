/*
 * Wraps one IjkMediaPlayer in a FrameLayout whose only child is a TextureView. Settings and
 * listeners are kept in fields, and setVideoPath releases any old player and gives a new one the
 * looping, volume, headers, live, cache and option settings. The player's events pass through
 * wrappers that read the stored listeners when each event fires, so listeners set after
 * setVideoPath still take effect. The texture's Surface goes to the player whenever both exist,
 * and onMeasure sizes the picture through pictureSize.
 */
package com.britezo.ijkplayer.kernel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.britezo.ijkplayer.kernel.IjkMusicKernel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one IjkMediaPlayer on a TextureView; each setVideoPath starts a new player with the
 * options, headers, live and local cache settings set before it. The aspect ratio mode sizes the
 * picture in this view.
 */
public class BDCloudVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Modes read by pictureSize: MATCH_PARENT fills the view, WRAP_CONTENT uses the video's size
     * capped by the view, FILL covers the view with one side overflowing, and the other three fit
     * inside it.
     */
    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;
    public static final int AR_ASPECT_WRAP_CONTENT = 2;
    public static final int AR_MATCH_PARENT = 3;
    public static final int AR_16_9_FIT_PARENT = 4;
    public static final int AR_4_3_FIT_PARENT = 5;

    private final TextureView textureView;
    /**
     * Null until the texture is available and again after it is destroyed.
     */
    private Surface surface;
    /**
     * Null before the first setVideoPath and after stopPlayback. While it is null, control calls
     * do nothing and getters return 0, -1 or null.
     */
    private IjkMediaPlayer player;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private boolean live;
    private Map<String, String> headers = new HashMap<>();
    private JSONObject options;
    private boolean localCache;
    private String localCachePath;
    /**
     * Looping and volume are kept so that each new player in setVideoPath starts with them.
     */
    private boolean looping;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    /**
     * Speed reaches only a player that exists when setSpeed is called, because setVideoPath does
     * not apply it again; getSpeed returns the stored value either way.
     */
    private float speed = 1f;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    /**
     * Reset to 0 by each setVideoPath and updated by the buffering wrapper; stopPlayback leaves it
     * as it was.
     */
    private int bufferPercentage;

    public BDCloudVideoView(Context context) {
        super(context);
        textureView = new TextureView(context);
        // The view listens to its own texture, so surface creation and destruction come back to
        // the two callbacks below.
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setPlayerLive(boolean live) {
        this.live = live;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    public void setLocalCache(boolean localCache) {
        this.localCache = localCache;
    }

    public void setLocalCachePath(String localCachePath) {
        this.localCachePath = localCachePath;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        // requestLayout makes onMeasure run again with the new mode.
        requestLayout();
    }

    /** Starts a new player on the path; an error in opening it goes to the error listener. */
    public void setVideoPath(String path) {
        // Releasing the previous player first keeps only one player alive at a time.
        stopPlayback();
        bufferPercentage = 0;
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // The video's size is known once the player is prepared, so a new layout lets
                // onMeasure size the picture from it.
                requestLayout();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // With no error listener the error counts as handled (true); otherwise the
                // listener's answer is returned.
                return onErrorListener == null || onErrorListener.onError(mp, what, extra);
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // With no info listener the event counts as unhandled (false).
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(mp);
                }
            }
        });
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                // The percentage is stored even when no listener is set, so getBufferPercentage
                // stays current.
                bufferPercentage = percent;
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(mp, percent);
                }
            }
        });
        // The URL that is opened is the one applyOptions returns from the path and the live, cache
        // and option settings.
        String playUrl = IjkMusicKernel.applyOptions(player, path, live, localCache, localCachePath, options);
        player.setLooping(looping);
        player.setVolume(leftVolume, rightVolume);
        // If the texture is not ready yet, onSurfaceTextureAvailable hands the surface over later.
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(getContext(), Uri.parse(playUrl), headers);
            // Preparing is asynchronous; the prepared wrapper fires later.
            player.prepareAsync();
        } catch (Exception e) {
            // A failure in setDataSource or prepareAsync reaches the listener as what -9999 and
            // extra -1, and is dropped when no listener is set. The failed player stays in the
            // field.
            if (onErrorListener != null) {
                onErrorListener.onError(player, -9999, -1);
            }
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public int getDuration() {
        // The long duration is cast to int, in milliseconds as the player reports it.
        return player == null ? 0 : (int) player.getDuration();
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public long getTcpSpeed() {
        return player == null ? 0 : player.getTcpSpeed();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stopPlayback() {
        // Stopping comes before release, and the field is cleared so later calls are no-ops.
        // Listeners and settings are kept for the next setVideoPath.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public Bundle getMediaMetaInfo() {
        return player == null ? null : player.getMediaMeta();
    }

    public void setAudioTrack(int sourceIndex, int audioIndex) {
        if (player != null) {
            player.setAudioTrack(sourceIndex, audioIndex);
        }
    }

    public int getAudioTrack() {
        return player == null ? -1 : player.getAudioTrack();
    }

    /** The picture now shown, or null before there is one. */
    public Bitmap takeSnapshot() {
        return textureView.getBitmap();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes of the specs are used, whatever their modes.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int videoWidth = player == null ? 0 : player.getVideoWidth();
        int videoHeight = player == null ? 0 : player.getVideoHeight();
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        int[] size = pictureSize(aspectRatio, width, height, videoWidth, videoHeight);
        params.width = size[0];
        params.height = size[1];
        // The texture's layout params are set before super.onMeasure, so the FrameLayout measures
        // it at the computed size, centred by its gravity.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The picture's size in a view of width by height, for the mode and the video's own size. */
    static int[] pictureSize(int mode, int width, int height, int videoWidth, int videoHeight) {
        // A zero or negative size falls back to filling the view, for example before preparation
        // when the video's width and height are still 0.
        if (mode == AR_MATCH_PARENT || videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return new int[]{LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT};
        }
        if (mode == AR_ASPECT_WRAP_CONTENT) {
            // Each side is capped on its own, so a 2000 by 1000 video in a 1080 by 1920 view gives
            // 1080 by 1000.
            return new int[]{Math.min(videoWidth, width), Math.min(videoHeight, height)};
        }
        // The 16:9 and 4:3 modes fix the ratio; the other modes use the video's own ratio.
        float ratio = mode == AR_16_9_FIT_PARENT ? 16f / 9f : mode == AR_4_3_FIT_PARENT ? 4f / 3f : (float) videoWidth / videoHeight;
        boolean wider = ratio > (float) width / height;
        // Example in 4:3 mode with a 1200 by 1000 view: ratio 1.333 against 1.2 makes wider true.
        // Fit mode gives 1200 by round(1200 / 1.333) = 900, while FILL gives round(1000 * 1.333) =
        // 1333 by 1000.
        if (wider == (mode == AR_ASPECT_FILL_PARENT)) {
            return new int[]{Math.round(height * ratio), height};
        }
        return new int[]{width, Math.round(width / ratio)};
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The new Surface wraps the texture and goes to a player that already exists.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // The player lets go of the surface before the surface is released.
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
