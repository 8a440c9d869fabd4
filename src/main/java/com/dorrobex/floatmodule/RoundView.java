/*
 * Fills a rounded rectangle with a CSS colour parsed by UZUtility; FloatView uses it as the bar's
 * colour background. The shape spans from 1,1 to the w and h given at construction, not the
 * measured size. A positive radius sets the corners directly. Otherwise the corner radii are w/2
 * and h/2, an oval; for example w 390 and h 150 give 195 and 75.
 */
package com.dorrobex.floatmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.uzmap.pkg.uzkit.UZUtility;

public class RoundView extends View {
    private Paint paint;
    private Paint linePaint;
    private int w, h;
    private int radius = 0;

    /**
     * @param w       宽
     * @param h       高
     * @param color   颜色
     * @param radius  圆角半径
     */
    public RoundView(Context context, int w, int h, String color, int radius) {
        super(context);
        this.w = w;
        this.h = h;
        this.radius = radius;
        initView(context, color);
    }

    /**
     * The inflation path fills with white, and w, h and radius keep their default of 0.
     */
    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, "#ffffff");
    }

    private void initView(Context context, String color) {
        paint = new Paint();
        paint.setColor(UZUtility.parseCssColor(color));// 设置填充颜色
        paint.setAntiAlias(true);// 设置画笔的锯齿效果

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#000000"));
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shape is inset 1 px at the top and left only.
        RectF oval2 = new RectF(1, 1, w, h);// 设置个新的长方形
        // 画出填充色
        if (radius > 0) {
            canvas.drawRoundRect(oval2, radius, radius, paint);
        } else {
            canvas.drawRoundRect(oval2, w / 2, h / 2, paint);
        }
    }
}
