/*
 * Single-line text view that scrolls long text as a marquee.
 */
package com.dorrobex.scrollview.music;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 单行文字，过长时循环滚动
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // Selection, together with isFocused always returning true, lets the marquee run without
        // real focus.
        setSelected(true);
    }

    /**
     * 始终视为获得焦点，滚动不依赖焦点
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
