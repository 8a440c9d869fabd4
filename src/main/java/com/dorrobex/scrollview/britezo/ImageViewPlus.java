/*
 * Circular picture view. The image is center-cropped and clipped to the inscribed circle, and then
 * a 1 dip ring in the parsed lineColor is drawn over it, outside the clip.
 */
package com.dorrobex.scrollview.britezo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.uzmap.pkg.uzcore.UZCoreUtil;

/**
 * 圆形图片：图片按内切圆裁剪，外加 lineColor 颜色的圆形边框；点击时通知 OnSpeakListener
 */
public class ImageViewPlus extends ImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    /**
     * Single callback, fired when the view is clicked.
     */
    public interface OnSpeakListener {
        void onSpeakListener();
    }

    public ImageViewPlus(Context context, String lineColor) {
        super(context);
        init(lineColor);
    }

    /**
     * Inflated instances get no lineColor, so the ring colour is 0 and the ring is fully
     * transparent.
     */
    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    private void init(String lineColor) {
        setScaleType(ScaleType.CENTER_CROP);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(UZCoreUtil.dipToPix(1));
        linePaint.setColor(TextUtils.isEmpty(lineColor) ? 0 : UZCoreUtil.parseColor(lineColor));
    }

    /**
     * Installs a new click listener, replacing any set before; the given listener is captured and
     * called on each click.
     */
    public void setOnSpeakListener(final OnSpeakListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSpeakListener();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to the image, so the ring drawn afterwards is not cut by
        // it.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        // The radius shrinks by half the stroke because a stroke is centred on its path: with
        // radius 50 and a 3 px stroke, the ring spans 47 to 50.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - linePaint.getStrokeWidth() / 2, linePaint);
    }
}
