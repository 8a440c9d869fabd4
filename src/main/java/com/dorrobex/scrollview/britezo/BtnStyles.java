/*
 * Plain mutable holder for one overlay's settings: each setter stores its argument as given and
 * each getter returns it, with no checks, conversions or copies. Fields never set keep Java
 * defaults: 0 for ints, false for booleans, null for strings and JSON objects. The video fields,
 * url through loop, match those of PlayerInfo, which keeps a BtnStyles as its videoData.
 */
package com.dorrobex.scrollview.britezo;

import org.json.JSONObject;

/**
 * One overlay of a page (button, text, seekBar, music, autoText) or its small video, with the caller's data (clickData).
 */
public class BtnStyles {
    /**
     * Caller-chosen int; nothing here checks that tags are unique.
     */
    private int tag;
    /**
     * Any string is accepted, including one that names none of the kinds listed above.
     */
    private String type;
    /**
     * x, y, w and h are stored as given; no unit conversion or range check happens here.
     */
    private int x;
    private int y;
    private int w;
    private int h;
    /**
     * The same JSONObject reference the setter received, so later changes the caller makes show
     * through getData.
     */
    private JSONObject data;
    /**
     * picPath and picPath2 are independent strings; each is null until set.
     */
    private String picPath;
    private String picPath2;
    /**
     * Kept as a colour string, unlike textColor, leftColor and rightColor, which are already ints.
     */
    private String lineColor;
    private boolean radius;
    private String text;
    private int textSize;
    private int textColor;
    private int gravity;
    private int vertical;
    private int progress;
    /**
     * leftColor and rightColor stay 0 when never set, which as an ARGB int is fully transparent.
     */
    private int leftColor;
    private int rightColor;
    private String url;
    /**
     * Stored as an int as given; this class does not decide which numbers are meaningful.
     */
    private int scalingMode;
    private boolean localCache;
    private String localCachePath;
    /**
     * No range check: any int, negative included, is kept.
     */
    private int volume;
    /**
     * Stored by reference, like data.
     */
    private JSONObject options;
    private boolean loop;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Replaces the reference; passing null clears it.
     */
    public void setData(JSONObject data) {
        this.data = data;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPicPath2() {
        return picPath2;
    }

    public void setPicPath2(String picPath2) {
        this.picPath2 = picPath2;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public boolean isRadius() {
        return radius;
    }

    public void setRadius(boolean radius) {
        this.radius = radius;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getVertical() {
        return vertical;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    public int getRightColor() {
        return rightColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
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

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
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

    /**
     * loop defaults to false, so a style built without setLoop does not ask for looping.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
