/*
 * Mutable holder for one page: setters store their arguments as given and getters return them,
 * with no checks or copies. Unset fields keep Java defaults (null, 0, false). The video fields
 * mirror those in BtnStyles, and videoData can carry a BtnStyles for the page's video.
 */
package com.dorrobex.scrollview.britezo;

import org.json.JSONObject;

import java.util.List;

/**
 * One page of the list: its video, cover and overlay styles, and the caller's data (itemData).
 */
public class PlayerInfo {
    /**
     * The same JSONObject reference the setter got, so edits the caller makes show through.
     */
    private JSONObject data;
    /**
     * Nothing here requires uid to be set or unique.
     */
    private String uid;
    private String imageUrl;
    private String imageBackground;
    private String placeholderImage;
    /**
     * Stored as given; no set of allowed values is enforced here.
     */
    private int imageType;
    private String url;
    private int scalingMode;
    private boolean localCache;
    private String localCachePath;
    /**
     * Stored by reference, like data.
     */
    private JSONObject options;
    private boolean loop;
    /**
     * Holds the caller's list itself, not a copy, so adding to it later changes what getStyles
     * returns; null until set.
     */
    private List<BtnStyles> styles;
    /**
     * Kept apart from styles; null while setVideoData has not been called.
     */
    private BtnStyles videoData;

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageBackground() {
        return imageBackground;
    }

    public void setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
    }

    public String getPlaceholderImage() {
        return placeholderImage;
    }

    public void setPlaceholderImage(String placeholderImage) {
        this.placeholderImage = placeholderImage;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getScalingMode() {
        return scalingMode;
    }

    public void setScalingMode(int scalingMode) {
        this.scalingMode = scalingMode;
    }

    public boolean isLocalCache() {
        return localCache;
    }

    public void setLocalCache(boolean localCache) {
        this.localCache = localCache;
    }

    public String getLocalCachePath() {
        return localCachePath;
    }

    public void setLocalCachePath(String localCachePath) {
        this.localCachePath = localCachePath;
    }

    public JSONObject getOptions() {
        return options;
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public List<BtnStyles> getStyles() {
        return styles;
    }

    public void setStyles(List<BtnStyles> styles) {
        // Passing null clears the list; an empty list is kept as empty.
        this.styles = styles;
    }

    public BtnStyles getVideoData() {
        return videoData;
    }

    public void setVideoData(BtnStyles videoData) {
        this.videoData = videoData;
    }
}
