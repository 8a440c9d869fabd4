/*
 * Wraps one IjkMediaPlayer so a host can play a URL, drive playback and receive events tagged with
 * a caller-chosen videoType. The caller first calls setKernelConfig, optionally setCustomListener,
 * then startVideo, which applies player options, sets the data source and prepares asynchronously.
 * Player callbacks update mPlayerState and forward events to the listener; the prepared callback
 * applies any saved start position and the autoplay choice from the same config. Rendering start
 * or start() launches a 500 ms ticker that reports the position; error, completion and
 * stopPlayback cancel it.
 */
package com.britezo.ijkplayer.kernel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * All public calls and the ticker run through one Handler, so they are meant to be used from the
 * thread that constructed this object.
 */
public class IjkMusicKernel {

    /**
     * Created once in the constructor; every player setting and listener below targets this single
     * instance.
     */
    private IjkMediaPlayer ijkPlayer;
    private Context mContext;
    /**
     * Read by startVideo and again later by the prepared callback, so it must be set before
     * startVideo and stay set until preparation finishes.
     */
    private KernelConfig kernelConfig;
    /**
     * Written only by this class: by callbacks on prepare, error, completion and rendering start,
     * and by start, pause and stopPlayback.
     */
    private int mPlayerState = PlayerState.idle;
    /**
     * Only records the last value given to setSpeed, so getSpeed returns 1.0 until setSpeed is
     * called.
     */
    private float playSpeed = 1.0f;
    /**
     * Kept from the last buffering update and used only by getBufferPosition.
     */
    private int mCurrentBufferPercentage;
    private IjkKernelListener customListener;
    /**
     * Set by startVideo and passed back in every listener callback so the listener can tell which
     * stream an event belongs to.
     */
    private int videoType;
    /**
     * The no-argument Handler binds to the constructing thread's looper, which must exist, or
     * construction fails.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before the listener call keeps the 500 ms tick going even if the
            // listener throws. Only removeCallbacks on error, completion, stop or a restart ends
            // it; pause does not, so positions keep arriving while paused.
            handler.postDelayed(this, 500);
            if (customListener !=null){
                customListener.onVideoProcess(getCurrentPosition(), videoType);
            }
        }
    };

    public IjkMusicKernel(Context context) {
        mContext = context;
        ijkPlayer = new IjkMediaPlayer();
        mPlayerState = PlayerState.initalized;

        ijkPlayer.native_setLogLevel(8);
        ijkPlayer.setLogEnabled(true);
        // Order inside the callback matters: the listener hears onPrepared before the saved seek
        // and the start or pause are applied.
        ijkPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                if (customListener != null) {
                    customListener.onPrepared(videoType);
                }
                mPlayerState = PlayerState.prepared;
                // A saved position above zero is applied once and then cleared, so a later prepare
                // of the same config starts from the beginning.
                if (kernelConfig.getProcess() > 0) {
                    ijkPlayer.seekTo(kernelConfig.getProcess());
                    kernelConfig.setProcess(0);
                }
                if (kernelConfig.isAutoPlay()) {
                    ijkPlayer.start();
                } else {
                    ijkPlayer.pause();
                }
            }
        });
        // Returning true reports the error as handled by this class.
        ijkPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (customListener != null) {
                    customListener.onError(what, extra, videoType);
                }
                mPlayerState = PlayerState.error;
                handler.removeCallbacks(runnable);
                // The ticker is stopped first so no more position reports follow an error.
                return true;
            }
        });
        ijkPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (customListener != null) {
                    customListener.onCompletion(videoType);
                }
                // isCompleted reads this state; a later start() changes it back to started.
                mPlayerState = PlayerState.completion;
                handler.removeCallbacks(runnable);
            }
        });
        ijkPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // The progress ticker starts on the rendering-start info (audio-only streams send
                // the audio one), and the remove-then-post keeps a single ticker even if this info
                // arrives more than once.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START) {
                    if (customListener != null) {
                        customListener.onRenderingView(videoType);
                    }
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
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                if (customListener != null) {
                    customListener.onSeekComplete(videoType);
                }
            }
        });
        // Only the percentage is stored; the listener gets no buffering-update event.
        ijkPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                mCurrentBufferPercentage = percent;
            }
        });
    }

    public void setKernelConfig(KernelConfig kernelConfig) {
        this.kernelConfig = kernelConfig;
    }

    /**
     * Requires setKernelConfig first, since the config is read here without a null check.
     */
    public void startVideo(String url, int videoType) {
        this.videoType = videoType;
        // Options must be set before setDataSource and prepareAsync below, and the returned URL,
        // possibly rewritten for caching, is the one actually played.
        String playUrl = applyOptions(ijkPlayer, url, kernelConfig.isLive(), kernelConfig.isLocalCache(),
                kernelConfig.getLocalCachePath(), kernelConfig.getOptions());
        //循环播放设置
        setLooping(kernelConfig.isLoop());
        setAspectRatio(kernelConfig.getScalingMode());
        setMute(kernelConfig.isMute());
        try {
            // Headers come from the config as a JSON object and are turned into a string map; a
            // null object gives no headers.
            ijkPlayer.setDataSource(mContext, Uri.parse(playUrl), getMapFromJSON(kernelConfig.getHeaders()));
            ijkPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures from setting the source or preparing are not thrown; they reach the
            // listener as error codes -9999 and -1.
            if (this.customListener != null) {
                customListener.onError(-9999, -1, videoType);
            }
        }
    }

    /**
     * Sets the options of a config on the player, the given ones or the defaults for file and live
     * urls, with the local cache files; returns the url to play, in the cache form when cached.
     */
    public static String applyOptions(IjkMediaPlayer ijkPlayer, String url, boolean isLive, boolean isLocalCache,
                                      String localCachePath, JSONObject optionsConfig) {
        boolean cache = isLocalCache;
        String cachePath = localCachePath;
        String playUrl = url;
        boolean needMinFrame = false;
        // The suffix checks are case-sensitive and accept only all-lower or all-upper forms, so a
        // URL ending in Mkv sets no min-frames.
        if (url.endsWith("mkv") || url.endsWith("MKV") || url.endsWith("MPG") || url.endsWith("mpg") || url.endsWith("vob") || url.endsWith("VOB")) {
            needMinFrame = true;
        } else if ((url.startsWith("rtmp") || url.startsWith("rtsp") || url.endsWith("m3u8")) && isLive) {
            cache = false;
        }
        if (cache) {
            cachePath += UZUtility.toMd5(url);
            playUrl = "ijkio:cache:ffio:" + url;
        }
        // Built-in defaults apply only when no options object is given; a given object replaces
        // all of them, even if it holds none of the four category keys.
        if (optionsConfig == null) {
            //播放器性能方面的配置
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);//开启硬解码
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            // 非直播流（rtmp/rtsp/m3u8 以外）的配置
            if (!url.startsWith("rtmp") && !url.startsWith("rtsp") && !url.endsWith("m3u8")) {
                // This branch is for URLs that are not rtmp, rtsp or m3u8, regardless of the
                // isLive flag.
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 10000000L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_cached_duration", 0L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 0L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "packet-buffering", 1L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
            } else {
                // The rtsp transport is the only string-valued option set here.
                if (url.startsWith("rtsp")) {
                    ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
                }
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_cached_duration", 2000L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1L);
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "packet-buffering", 0);
            }
        } else {
            // Each of the four category objects is optional; a missing one sets nothing in that
            // category.
            JSONObject options = optionsConfig.optJSONObject("Player");
            JSONObject format = optionsConfig.optJSONObject("Format");
            JSONObject codec = optionsConfig.optJSONObject("Codec");
            JSONObject sws = optionsConfig.optJSONObject("Sws");
            if (options != null) {
                Iterator<String> it = options.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        // Each value must read as a long; a key whose value cannot is printed and
                        // skipped, and the loop goes on with the rest.
                        Long value = options.getLong(key);
                        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            if (format != null) {
                Iterator<String> it = format.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        Long value = format.getLong(key);
                        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (codec != null) {
                Iterator<String> it = codec.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        Long value = codec.getLong(key);
                        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (sws != null) {
                Iterator<String> it = sws.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        Long value = sws.getLong(key);
                        ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_SWS, key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //缓存地址设置
        if (cache) {
            // The A and B suffixes keep the data file and its map file apart for the same URL.
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", cachePath + "A.tmp");
            // Cache and min-frames options are set after either branch, so they hold both with
            // defaults and with given options.
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_map_path", cachePath + "B.tmp");
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1L);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1L);
        }
        //视频格式设置
        if (needMinFrame) {
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2L);
        }
        return playUrl;
    }

    public void setLooping(boolean loop) {
        if (ijkPlayer == null) {
            return;
        }
        ijkPlayer.setLooping(loop);
    }

    public void setAspectRatio(int scalingMode) {
    }


    public void setMute(boolean mute) {
        if (ijkPlayer == null) {
            return;
        }
        // Unmuting sets a fixed volume of 100 and does not restore any earlier setVolume value.
        if (mute) {
            setVolume(0);
        } else {
            setVolume(100);
        }
    }

    public void setVolume(float volume) {
        if (ijkPlayer == null) {
            return;
        }
        // The same value goes to the left and right channels.
        ijkPlayer.setVolume(volume, volume);
    }

    public void start() {
        if (ijkPlayer == null) {
            return;
        }
        ijkPlayer.start();
        mPlayerState = PlayerState.started;
        // Removing before posting keeps a single ticker when start() is called while already
        // playing.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500);
    }


    public void pause() {
        if (ijkPlayer == null) {
            return;
        }
        // The state changes to paused but the position ticker is left running.
        ijkPlayer.pause();
        mPlayerState = PlayerState.paused;
    }


    public int getDuration() {
        if (ijkPlayer == null) {
            return 0;
        }
        // The player's long result is narrowed to int, as with getCurrentPosition.
        return (int) ijkPlayer.getDuration();
    }


    public int getCurrentPosition() {
        if (ijkPlayer == null) {
            return 0;
        }

        return (int) ijkPlayer.getCurrentPosition();
    }

    public int getBufferPosition() {
        if (ijkPlayer == null) {
            return 0;
        }

        // Multiplying before dividing keeps precision: a 200000 duration at 25 percent gives
        // 50000, whereas 25 / 100 first would give 0.
        return getDuration() * mCurrentBufferPercentage / 100;
    }

    public void setSpeed(float speed) {
        if (ijkPlayer == null) {
            return;
        }
        this.playSpeed = speed;
        ijkPlayer.setSpeed(speed);
    }

    public void seekTo(int timemsec) {
        if (ijkPlayer == null) {
            return;
        }
        ijkPlayer.seekTo(timemsec);
    }

    public long getTcpSpeed() {
        if (ijkPlayer == null) {
            return 0;
        }
        return ijkPlayer.getTcpSpeed();
    }

    public float getSpeed() {

        return playSpeed;
    }

    public boolean isPlaying() {
        if (ijkPlayer == null) {
            return false;
        }
        return ijkPlayer.isPlaying();
    }

    public boolean isCompleted() {
        if (ijkPlayer == null) {
            return false;
        }
        // True only after the completion callback and until a later start(), prepare or error
        // changes the state.
        return mPlayerState == PlayerState.completion;
    }


    public void stopPlayback() {
        if (ijkPlayer == null) {
            return;
        }
        // Stop comes before release, and the ticker is cancelled so no position reports follow.
        ijkPlayer.stop();
        ijkPlayer.release();
        mPlayerState = PlayerState.stopped;
        handler.removeCallbacks(runnable);
    }

    public Bundle getMediaMetaInfo() {
        if (ijkPlayer == null) {
            return null;
        }
        // Returns null when there is no player; otherwise whatever metadata the player has.
        return ijkPlayer.getMediaMeta();
    }

    public void setAudioTrack(int streamNumber, int audioIndex) {
        if (ijkPlayer == null) {
            return;
        }
        ijkPlayer.setAudioTrack(streamNumber, audioIndex);
    }

    public int getAudioTrack() {
        if (ijkPlayer == null) {
            return -1;
        }
        // -1 stands for no track when there is no player.
        return ijkPlayer.getAudioTrack();
    }

    public void takeSnapshot(IjkSnapshotListener snapshotListener) {
        // 音频播放没有画面，始终返回 null
        snapshotListener.getBitmap(null);
    }

    /**
     * Null is allowed; every callback checks for a listener before using it.
     */
    public void setCustomListener(IjkKernelListener listener) {
        this.customListener = listener;
    }


    /**
     * Never returns null: a null object gives an empty map.
     */
    public Map<String, String> getMapFromJSON(JSONObject data) {
        if (data == null) {
            return new HashMap<>();
        }
        Iterator<String> it = data.keys();
        Map<String, String> headers = new HashMap<String, String>();
        try {
            while (it.hasNext()) {
                String key = it.next();
                // Values of any type become strings by concatenation, so the number 3 becomes "3"
                // and JSONObject.NULL becomes "null".
                headers.put(key, data.get(key) + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headers;
    }
}
