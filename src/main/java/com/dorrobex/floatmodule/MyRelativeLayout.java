/*
 * Provides a RelativeLayout that paints a red rounded-rectangle ShapeDrawable behind its children.
 * All corners use the radius passed to the constructor, and the shape is sized to the view on
 * every draw.
 */
package com.dorrobex.floatmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
    private Paint paint;
    private ShapeDrawable sd;
    public MyRelativeLayout(Context context,String bg, int radius) {
        super(context);

       // A ViewGroup skips onDraw by default; this makes it run.
       setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20);
        paint.setColor(Color.RED);

        //圆角矩形
        float[] shapeRid = new float[]{radius, radius, radius, radius,
                radius, radius, radius, radius
        };
        RoundRectShape rr = new RoundRectShape(shapeRid,null,null);
        sd = new ShapeDrawable(rr);
        sd.getPaint().setColor(Color.RED);
    }

    /**
     * 绘制圆角背景
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are in the view's own coordinates, from 0,0.
        sd.setBounds(0,0,getWidth(),getHeight());
        sd.draw(canvas);
        // The base drawing runs after the shape, so it lands on top of it.
        super.onDraw(canvas);
    }
}
