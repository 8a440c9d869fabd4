/*
 * Wraps a BDCloudVideoView in a RelativeLayout that fills and centres it, and turns the view's
 * player callbacks into IjkKernelListener calls tagged with the caller's videoType. A caller sets
 * a KernelConfig and a listener, then calls startVideo. startVideo pushes the config's live,
 * header, option, cache, loop, scaling and mute settings into the view before handing it the path.
 * When the view reports prepared, the config's saved position and auto-play flag decide where
 * playback begins and whether it runs. mPlayerState records the last known state, and a
 * handler-driven ticker reports the current position every 500 ms from render start or start()
 * until error, completion or stop.
 */
package com.britezo.ijkplayer.kernel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.britezo.ijkplayer.kernel.widget.BDCloudVideoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkplayerKernel extends RelativeLayout {

    /**
     * Created by initVideoView in each constructor and added as a child of this layout; every
     * player call goes through it.
     */
    private BDCloudVideoView ijkPlayer;

    /**
     * Receives forwarded events and may be null; each callback that changes state still updates it
     * when there is no listener.
     */
    private IjkKernelListener customListener;

    /**
     * Read by startVideo and by the prepared callback without a null check, so it must be set
     * before startVideo.
     */
    private KernelConfig kernelConfig;

    /**
     * Set by startVideo and passed back unchanged in every listener call.
     */
    private int videoType;

    // 当前状态
    private int mPlayerState = PlayerState.idle;

    public IjkplayerKernel(Context context) {
        super(context);
        initVideoView(context);
    }

    public IjkplayerKernel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public IjkplayerKernel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    /**
     * Runs from each constructor: builds the view at MATCH_PARENT size centred in this layout,
     * marks the state initalized, and registers the listeners that drive the state and the ticker.
     */
    private void initVideoView(Context context) {
        ijkPlayer = new BDCloudVideoView(context);
        mPlayerState = PlayerState.initalized;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        ijkPlayer.setLayoutParams(params);
        addView(ijkPlayer);
        ijkPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (customListener != null) {
                    customListener.onPrepared(videoType);
                }
                // The listener is told first, so while onPrepared runs, mPlayerState still holds
                // the earlier state.
                mPlayerState = PlayerState.prepared;

                // A positive saved position is a resume point: seek there once, then clear it so a
                // later prepare starts from the beginning. For example, process 30000 seeks to
                // 30000, and the config then holds 0.
                if (kernelConfig.getProcess() > 0) {
                    ijkPlayer.seekTo(kernelConfig.getProcess());
                    kernelConfig.setProcess(0);
                }
                // Without auto-play the view is paused explicitly; mPlayerState stays prepared
                // either way until render start or start() moves it on.
                if (kernelConfig.isAutoPlay()) {
                    ijkPlayer.start();
                } else {
                    ijkPlayer.pause();
                }
            }
        });
        ijkPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (customListener != null) {
                    customListener.onError(what, extra, videoType);
                }
                mPlayerState = PlayerState.error;
                // Stops the position ticker so no progress is reported after a failure.
                handler.removeCallbacks(runnable);
                return true;
            }
        });
        ijkPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (customListener != null) {
                    customListener.onCompletion(videoType);
                }
                mPlayerState = PlayerState.completion;
                handler.removeCallbacks(runnable);
            }
        });
        ijkPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Only render start and buffering start and end are acted on; any other code is
                // ignored but still returns true.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (customListener != null) {
                        customListener.onRenderingView(videoType);
                    }
                    // Render start is where playback counts as started. The ticker is removed
                    // before being reposted, so only one copy runs, and it first fires 500 ms
                    // later.
                    mPlayerState = PlayerState.started;
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 500);
                } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    if (customListener != null) {
                        customListener.onBufferStart(videoType);
                    }
                } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (customListener != null) {
                        customListener.onBufferEnd(videoType);
                    }
                }
                return true;
            }
        });
        ijkPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (customListener != null) {
                    customListener.onSeekComplete(videoType);
                }
            }
        });
        ijkPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

            }
        });
    }

    /**
     * Stores the reference, not a copy; onPrepared later writes process back to 0 in this same
     * object.
     */
    public void setKernelConfig(KernelConfig kernelConfig) {
        this.kernelConfig = kernelConfig;
    }

    /**
     * Reads the config afresh on each call, so changes to it take effect at the next startVideo;
     * setVideoPath is called only after every setting has been pushed.
     */
    public void startVideo(String path, int videoType) {
        this.videoType = videoType;
        ijkPlayer.setPlayerLive(kernelConfig.isLive());
        // A null header object becomes an empty map through getMapFromJSON.
        ijkPlayer.setHeaders(getMapFromJSON(kernelConfig.getHeaders()));
        ijkPlayer.setOptions(kernelConfig.getOptions());
        ijkPlayer.setLocalCache(kernelConfig.isLocalCache());
        ijkPlayer.setLocalCachePath(kernelConfig.getLocalCachePath());
        setLooping(kernelConfig.isLoop());
        setAspectRatio(kernelConfig.getScalingMode());
        setMute(kernelConfig.isMute());
        ijkPlayer.setVideoPath(path);
    }

    public void setLooping(boolean looping) {
        if (ijkPlayer == null) return;
        ijkPlayer.setLooping(looping);
    }

    /**
     * Mute maps to volume 0 and unmute to volume 100, both through setVolume.
     */
    public void setMute(boolean mute) {
        if (ijkPlayer == null) return;
        if (mute) {
            setVolume(0);
        } else {
            setVolume(100);
        }
    }

    /**
     * The same volume is applied to the left and right channels.
     */
    public void setVolume(float volume) {
        if (ijkPlayer == null) return;
        ijkPlayer.setVolume(volume, volume);
    }

    /**
     * Maps the scalingMode code in KernelConfig to the view's own aspect constant. Codes 2 to 6
     * have their own mapping; any other value, including the default 0, uses AR_ASPECT_WRAP_CONTENT.
     */
    public void setAspectRatio(int aspectRatio) {
        if (ijkPlayer == null) return;
        if (aspectRatio == 4) {
            ijkPlayer.setAspectRatio(BDCloudVideoView.AR_MATCH_PARENT);
        } else if (aspectRatio == 3) {
            ijkPlayer.setAspectRatio(BDCloudVideoView.AR_ASPECT_FILL_PARENT);
        } else if (aspectRatio == 5) {
            ijkPlayer.setAspectRatio(BDCloudVideoView.AR_16_9_FIT_PARENT);
        } else if (aspectRatio == 6) {
            ijkPlayer.setAspectRatio(BDCloudVideoView.AR_4_3_FIT_PARENT);
        } else if (aspectRatio == 2) {
            ijkPlayer.setAspectRatio(BDCloudVideoView.AR_ASPECT_FIT_PARENT);
        } else {
            ijkPlayer.setAspectRatio(BDCloudVideoView.AR_ASPECT_WRAP_CONTENT);
        }
    }

    public void start() {
        if (ijkPlayer == null) return;
        ijkPlayer.start();
        // State is set here without waiting for the player, unlike the render-start path, and the
        // progress ticker is posted again, since completion removed it.
        mPlayerState = PlayerState.started;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500);
    }

    public void pause() {
        if (ijkPlayer == null) return;
        ijkPlayer.pause();
        // The ticker is not removed here, so position reports continue every 500 ms while paused.
        mPlayerState = PlayerState.paused;
    }

    public int getDuration() {
        if (ijkPlayer == null) return 0;
        return ijkPlayer.getDuration();
    }

    public int getCurrentPosition() {
        if (ijkPlayer == null) return 0;
        return ijkPlayer.getCurrentPosition();
    }

    public int getBufferPosition() {
        if (ijkPlayer == null) return 0;
        // Multiplies before dividing so integer division does not drop small percentages: a
        // duration of 200000 at 25 percent gives 200000 * 25 / 100 = 50000.
        return getDuration() * ijkPlayer.getBufferPercentage() / 100;
    }

    public void setSpeed(float speed) {
        if (ijkPlayer == null) return;
        ijkPlayer.setSpeed(speed);
    }

    public void seekTo(int position) {
        if (ijkPlayer == null) return;
        // Any exception from the view's seek is printed and swallowed, so the caller gets no
        // failure signal.
        try {
            ijkPlayer.seekTo(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getTcpSpeed() {
        if (ijkPlayer == null) return 0;
        return ijkPlayer.getTcpSpeed();
    }

    public float getSpeed() {
        if (ijkPlayer == null) return 0;
        return ijkPlayer.getSpeed();
    }

    public boolean isPlaying() {
        if (ijkPlayer == null) return false;
        return ijkPlayer.isPlaying();
    }

    /**
     * Reads the tracked state, not the view: true from a completion callback until another
     * transition overwrites mPlayerState.
     */
    public boolean isCompleted() {
        if (ijkPlayer == null) return false;
        return mPlayerState == PlayerState.completion;
    }

    public void stopPlayback() {
        if (ijkPlayer == null) return;
        ijkPlayer.stopPlayback();
        // The ticker is removed so no position reports follow a stop.
        mPlayerState = PlayerState.stopped;
        handler.removeCallbacks(runnable);
    }

    public Bundle getMediaMetaInfo() {
        if (ijkPlayer == null) return null;
        return ijkPlayer.getMediaMetaInfo();
    }

    /**
     * Set Audio Track
     *
     * @param sourceIndex source index
     * @param audioIndex Audio Index
     */
    public void setAudioTrack(int sourceIndex, int audioIndex) {
        if (ijkPlayer == null) return;
        ijkPlayer.setAudioTrack(sourceIndex, audioIndex);
    }

    /**
     * get Audio Track
     */
    public int getAudioTrack() {
        // -1 is returned when there is no view.
        if (ijkPlayer == null) return -1;
        return ijkPlayer.getAudioTrack();
    }

    /**
     * The listener is called exactly once, synchronously, and gets null when there is no view.
     */
    public void takeSnapshot(final IjkSnapshotListener listener) {
        if (ijkPlayer == null) {
            listener.getBitmap(null);
            return;
        }
        listener.getBitmap(ijkPlayer.takeSnapshot());
    }

    public void setCustomListener(IjkKernelListener customListener) {
        this.customListener = customListener;
    }

    /**
     * Each top-level value is stored as its text form through string concatenation, so numbers,
     * booleans and nested objects all become strings. If get throws partway, the entries read so
     * far are kept and the rest are dropped.
     */
    public Map<String, String> getMapFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) return new HashMap<>();
        Iterator<String> keysItr = jsonObject.keys();
        Map<String, String> map = new HashMap<>();
        try {
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                Object value = jsonObject.get(key);
                map.put(key, "" + value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Created with no looper argument, so it binds to the thread that builds this view, and the
     * ticker runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposting before reporting keeps the 500 ms cadence going even when the listener is
            // null; only removeCallbacks elsewhere stops it.
            handler.postDelayed(this, 500);
            if (customListener != null) {
                customListener.onVideoProcess(getCurrentPosition(), videoType);
            }
        }
    };
}
