/*
 * Holds a window's position (x, y) and size (w, h) as plain integers, read and written through
 * getters and setters that apply no checks or units.
 */
package com.example.modulewebview.self;

/**
 * 窗口位置和大小
 */
public class RectBean {
    private int x;
    private int y;
    private int w;
    private int h;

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
}
