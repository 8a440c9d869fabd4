/*
 * Implements the floating bar as a RelativeLayout with a rounded background, a round avatar, a
 * play/pause toggle and a close button. Each tap is forwarded to OnclickListener as code 1 to 4.
 * The constructor reads the radius, margin and state options, builds the children, and measures
 * the screen minus the status bar as the drag bounds. onTouch moves the bar with layout() while
 * dragging; on release it copies the top into the layout params and calls startScroll, which
 * animates leftMargin to dock the bar at one side. The field type is shared by the play tap
 * handler and changeState.
 */
package com.dorrobex.floatmodule;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

/**
 * 自定义悬浮布局
 */
public class FloatView extends RelativeLayout implements View.OnTouchListener {
    private int w, h;
    private int screenWidth;
    private int screenHeight;
    /**
     * These hold the raw screen coordinates of the previous touch event; each MOVE measures its
     * delta from them and then overwrites them.
     */
    private int lastX;
    private int lastY;
    /**
     * startX is set on DOWN and endX on UP; together they tell a tap from a drag.
     */
    private int startX, endX;
    /**
     * The last clamped position from a MOVE, read again on UP.
     */
    private int top;
    private int left;
    private String bg;
    private String avatar;
    private int type = 2; // 2 显示播放图标 3 显示暂停图标
    private ImageView playImage;
    /**
     * Fixed ids so that the RIGHT_OF rules can refer to the avatar and the play button.
     */
    private final int AVATAR_ID = 0x110000;
    private final int PLAY_ID = 0x110001;

    private OnclickListener mListener;
    /**
     * Used as pixels as read, with no dipToPix conversion.
     */
    private int radius = 0;
    private UZModuleContext moduleContext;
    private int firstMargin = 9; // 头像到左边的距离
    /**
     * -1 centres the play button in the bar; any other value places it to the right of the avatar
     * with that many dp.
     */
    private int middleMargin = -1; // 播放到头像的距离
    private int thridMargin = 9; // 关闭到播放的距离
    /**
     * Set on the first MOVE; UP only stores margins and docks when it is true.
     */
    private boolean isMoved = false;

    public interface OnclickListener {
        public void click(int type);
    }

    public FloatView(Context context, UZModuleContext moduleContext, int w, int h, String bg, String avatar, OnclickListener listener) {
        super(context);
        this.w = w;
        this.h = h;
        this.bg = bg;
        this.avatar = avatar;
        this.mListener = listener;
        this.moduleContext = moduleContext;
        radius = moduleContext.optInt("radius", 0);
        setLayoutParams(new LayoutParams(w, h));
        JSONObject marginObj = moduleContext.optJSONObject("margin");
        if (marginObj != null) {
            firstMargin = marginObj.optInt("firstMargin", 9);
            middleMargin = marginObj.optInt("middleMargin", -1);
            thridMargin = marginObj.optInt("thridMargin", 9);
        }
        initAndLoadView(context);
        setOnTouchListener(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The status bar height is subtracted so a drag cannot push the bar below the visible
        // area.
        screenHeight = dm.heightPixels - getStatusBarHeight();
    }

    /**
     * @Description: 初始化组件和加载数据
     */
    private void initAndLoadView(Context context) {
        // The bg option chooses between a RoundView colour fill and a rounded bitmap background.
        if (UZUtility.isHtmlColor(bg)) {//颜色值
            RoundView round = new RoundView(context, w, h, bg, radius);
            addView(round, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {//图片路径
            // A bg that is not a colour is treated as an image path; a missing image leaves the
            // bar without a background.
            String localPath = moduleContext.makeRealPath(bg);
            Bitmap roundBitmap = UZUtility.getLocalImage(localPath);
            if (roundBitmap != null) {
                // The image is cropped, not scaled, to w by h, because getRoundedCornerBitmap uses
                // the same source and destination rectangle.
                roundBitmap = getRoundedCornerBitmap(roundBitmap, w, h, radius);
                setBackgroundDrawable(new BitmapDrawable(roundBitmap));
            }
        }

        CircleImageView avatarImage = new CircleImageView(context);
        avatarImage.setId(AVATAR_ID);
        Bitmap avatarBitmap = UZUtility.getLocalImage(avatar);
        if (avatarBitmap != null) {
            avatarImage.setImageBitmap(avatarBitmap);
        }
        //设置头像大小
        LayoutParams avatarParams = null;
        if (moduleContext.isNull("avatarSize")) {
            // With no avatarSize the avatar is h minus 50 pixels; for example a 50 dp bar at
            // density 3 is 150 px high, giving a 100 px avatar.
            avatarParams = new LayoutParams(h - 50, h - 50);
        } else {
            int size = moduleContext.optInt("avatarSize");
            avatarParams = new LayoutParams(UZUtility.dipToPix(size), UZUtility.dipToPix(size));
        }
        avatarParams.addRule(CENTER_VERTICAL);
        avatarParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        avatarParams.leftMargin = UZUtility.dipToPix(firstMargin);
        addView(avatarImage, avatarParams);
        avatarImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(1); // 点击头像
                }
            }
        });
        // 播放按钮
        playImage = new ImageView(context);
        playImage.setId(PLAY_ID);
        LayoutParams playImageLayoutParams = null;
        // State 1 shows the play icon with type 2, and anything else shows pause with type 3, the
        // same mapping as changeState.
        if (moduleContext.optInt("state", 0) == 1) {
            playImage.setImageResource(UZResourcesIDFinder.getResDrawableID("mo_floatmodule_play"));
            type = 2;
        } else {
            playImage.setImageResource(UZResourcesIDFinder.getResDrawableID("mo_floatmodule_pause"));
            type = 3;
        }
        playImageLayoutParams = new LayoutParams(UZUtility.dipToPix(22), UZUtility.dipToPix(22));

        if (middleMargin == -1) {
            playImageLayoutParams.addRule(CENTER_IN_PARENT, TRUE);
        } else {
            playImageLayoutParams.addRule(RelativeLayout.RIGHT_OF, AVATAR_ID);
            playImageLayoutParams.leftMargin = UZUtility.dipToPix(middleMargin);
        }
        playImageLayoutParams.addRule(CENTER_VERTICAL);
        addView(playImage, playImageLayoutParams);
        playImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tap reports the action the icon offered, then swaps the icon; for example
                // type 2 switches to pause, stores 3 and reports 2.
                if (type == 2) {
                    playImage.setImageResource(UZResourcesIDFinder.getResDrawableID("mo_floatmodule_pause"));
                    type = 3;
                    mListener.click(2); // 点击播放按钮
                } else if (type == 3) {
                    playImage.setImageResource(UZResourcesIDFinder.getResDrawableID("mo_floatmodule_play"));
                    type = 2;
                    mListener.click(3); // 点击暂停
                }
            }
        });
        //关闭按钮
        ImageView backImage = new ImageView(context);
        backImage.setImageResource(UZResourcesIDFinder.getResDrawableID("mo_floatmodule_close"));
        LayoutParams backImageLayoutParams = new LayoutParams(UZUtility.dipToPix(22), UZUtility.dipToPix(22));
        // Placed to the right of the play button, so when that button is centred the close button
        // sits just right of centre.
        backImageLayoutParams.addRule(RelativeLayout.RIGHT_OF, PLAY_ID);
        backImageLayoutParams.addRule(CENTER_VERTICAL);
        backImageLayoutParams.leftMargin = UZUtility.dipToPix(thridMargin);
        addView(backImage, backImageLayoutParams);
        backImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(4); // 点击关闭
                }
            }
        });
    }

    //动态更改按钮状态
    public void changeState(int type) {
        //type 1为播放 其他为暂停
        if (type == 1) {
            playImage.setImageResource(UZResourcesIDFinder.getResDrawableID("mo_floatmodule_play"));
            // Only the icon and type change here; the listener is not called.
            this.type = 2;
        } else {
            playImage.setImageResource(UZResourcesIDFinder.getResDrawableID("mo_floatmodule_pause"));
            this.type = 3;
        }
    }

    /**
     * Captured on UP and then written by startScroll's update listener on every frame.
     */
    private ViewGroup.MarginLayoutParams layoutParams;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                lastY = (int) event.getRawY();
                startX = lastX;

                break;
            case MotionEvent.ACTION_MOVE:
                isMoved = true;
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                // The new bounds are the current bounds plus the finger delta; for example left
                // 100 with dx 15 becomes 115.
                left = v.getLeft() + dx;
                top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;

                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                // Clamping keeps the whole bar on screen; with screenWidth 1080, width 390 and
                // right 1100, right becomes 1080 and left becomes 690.
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }
                // layout() moves the bar at once without touching its layout params, so UP copies
                // the position into margins to keep it after the next layout pass.
                layout(left, top, right, bottom);

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                if (isMoved) {
                    layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    // Only topMargin is stored here; leftMargin is set by the docking animation.
                    layoutParams.topMargin = top;
                    setLayoutParams(layoutParams);
                    endX = (int) event.getRawX();
                    // Only horizontal travel is measured; under 6 px the method returns false and
                    // skips docking.
                    if (Math.abs(startX - endX) < 6) { // 误差允许的范围内也给点击操作
                        return false;
                    } else {
                        // The bar's centre picks the side; for example left 300 and width 390 give
                        // 495, which is below 540 on a 1080 px screen, so it docks left.
                        int middle = left + getWidth() / 2;
                        if (middle < screenWidth / 2) {
                            startScroll(left, screenWidth / 2, true);
                        } else {
                            startScroll(left, screenWidth / 2, false);
                        }
                    }
                }
                break;
        }

        return true;
    }

    /**
     * 使用动画让组件贴靠到屏幕左边或右边
     *
     * @param start：起始位置
     * @param end：动画终值
     * @param isLeft：是否贴靠左边
     */
    public void startScroll(final int start, final int end, final boolean isLeft) {
        // The update listener computes margins from the animated fraction alone, over 800 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(800);
        ValueAnimator.AnimatorUpdateListener update = new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isLeft) {
                    // Docking left, the margin falls from start to 0; for example start 300 at
                    // fraction 0.5 gives 150.
                    layoutParams.leftMargin = (int) (start * (1 - animation.getAnimatedFraction()));
                } else {
                    // Docking right, the margin rises from start to screenWidth minus width; for
                    // example start 600, width 390 and screen 1080 give 645 at fraction 0.5 and
                    // end at 690.
                    layoutParams.leftMargin = (int) (start + (screenWidth - start - getWidth()) * animation.getAnimatedFraction());
                }
                setLayoutParams(layoutParams);
            }
        };
        animator.addUpdateListener(update);
        animator.start();
    }

    /**
     * 获取通知栏高度
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // The dimension is looked up by name in the android package; an id of 0 means it was not
        // found, and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    //bitmap设置圆角
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int width, int height, int radius) {
        // Width and height are the view's pixels, so the output bitmap is the size of the view.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Any opaque colour works here, because SRC_IN keeps only the alpha of this shape.
        final int color = 0xffff0000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the bitmap only where the rounded rectangle was drawn, which makes the
        // corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source and destination are both 0,0 to width,height, so the bitmap's top-left region
        // is copied pixel for pixel.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
