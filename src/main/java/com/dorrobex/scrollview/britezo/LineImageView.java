/*
 * Draws the image stretched to fill the view (FIT_XY), then a 1 dip rectangular border over it in
 * the parsed lineColor.
 */
package com.dorrobex.scrollview.britezo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.uzmap.pkg.uzcore.UZCoreUtil;

/**
 * 图片按钮：图片外加 lineColor 颜色的边框（lineColor 为空时无边框）
 */
public class LineImageView extends ImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineImageView(Context context, String lineColor) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(UZCoreUtil.dipToPix(1));
        linePaint.setColor(TextUtils.isEmpty(lineColor) ? 0 : UZCoreUtil.parseColor(lineColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border is inset by half the stroke so all of it stays inside the view: a 3 px stroke
        // on a 100×40 view strokes the rectangle from (1.5, 1.5) to (98.5, 38.5).
        float half = linePaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, linePaint);
    }
}
