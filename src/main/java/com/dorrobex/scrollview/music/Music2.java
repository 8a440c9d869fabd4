/*
 * Second floating note, using the music2 drawable and delayed so it drifts out of step with the
 * first.
 */
package com.dorrobex.scrollview.music;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 第二个音符：图片为 drawable music2，比第一个晚一秒飘出
 */
public class Music2 extends Music {

    public Music2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String noteName() {
        return "music2";
    }

    @Override
    protected long startDelay() {
        // 1000 ms is half of the 2000 ms drift.
        return 1000;
    }
}
