/*
 * Holds mutable settings that IjkplayerKernel reads when a video starts and again when it is
 * prepared: auto-play, looping, resume position, mute, live mode, local cache, request headers,
 * player options and a scaling-mode code. Each field keeps its Java default until it is set. An
 * unset config therefore means no auto-play, no loop, resume position 0 and scaling code 0, with
 * null headers, options and cache path.
 */
package com.britezo.ijkplayer.kernel;

import org.json.JSONObject;

public class KernelConfig {
    private boolean isAutoPlay;
    private boolean isLoop;
    /**
     * Resume position used by onPrepared: seeked to only if positive, then reset to 0.
     */
    private int process;
    private boolean isMute;
    private boolean isLive;
    private boolean isLocalCache;
    private String localCachePath;
    private JSONObject headers;
    private JSONObject options;
    /**
     * Code read by setAspectRatio: 2 to 6 pick a specific mode, and any other value means
     * wrap-content.
     */
    private int scalingMode;

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public JSONObject getHeaders() {
        return headers;
    }

    public void setHeaders(JSONObject headers) {
        this.headers = headers;
    }

    public JSONObject getOptions() {
        return options;
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    public int getScalingMode() {
        return scalingMode;
    }

    public void setScalingMode(int scalingMode) {
        this.scalingMode = scalingMode;
    }

    public boolean isLocalCache() {
        return isLocalCache;
    }

    public void setLocalCache(boolean localCache) {
        isLocalCache = localCache;
    }

    public String getLocalCachePath() {
        return localCachePath;
    }

    public void setLocalCachePath(String localCachePath) {
        this.localCachePath = localCachePath;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
}
