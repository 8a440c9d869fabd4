/*
 * Shows a single draggable floating bar over the current activity, driven by the script layer
 * through the jsmethod_ entry points of a UZModule. jsmethod_openFloat reads the rect, bg and
 * avatar parameters, builds one FloatView and adds it on top of the activity content. It keeps
 * that view in mFloatView, and the other entry points act on it only while it exists. Clicks in
 * the view are reported back through the context of the opening call. Closing, either by
 * jsmethod_close or by the view's own close button, detaches the view and clears the field, so a
 * later openFloat builds a fresh one.
 */
package com.dorrobex.floatmodule;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class FloatModule extends UZModule {
    /**
     * The one open bar, or null before openFloat, after jsmethod_close and after its close button
     * is tapped; openFloat does nothing while it is set.
     */
    private FloatView mFloatView;

    public FloatModule(UZWebView webView) {
        super(webView);
    }

    public void jsmethod_openFloat(final UZModuleContext moduleContext) {
        JSONObject rect = moduleContext.optJSONObject("rect");
        int x = 0;
        int y = 0;
        // With no rect the bar is 130 by 50 dp. With a rect, each missing key reads as 0 through
        // optInt, so rect {x:10} gives a bar of zero width and height.
        int w = UZUtility.dipToPix(130);
        int h = UZUtility.dipToPix(50);
        if (rect != null) {
            x = UZUtility.dipToPix(rect.optInt("x"));
            y = UZUtility.dipToPix(rect.optInt("y"));
            w = UZUtility.dipToPix(rect.optInt("w"));
            h = UZUtility.dipToPix(rect.optInt("h"));
        }
        String bg = moduleContext.optString("bg", "#ffffff");
        // The avatar path is resolved here, because FloatView passes it to getLocalImage as given.
        String avatar = makeRealPath(moduleContext.optString("avatar", ""));
        if (mFloatView == null) {
            // FrameLayout margins place the bar at x,y inside the activity's content view.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;
            mFloatView = new FloatView(context(), moduleContext, w, h, bg, avatar, new FloatView.OnclickListener() {
                @Override
                public void click(int type) {
                    try {
                        //关闭按钮点击消失
                        if (type == 4) {
                            // The bar is detached and the field cleared before clickType 4 is
                            // reported, so by the time the script sees the close event a new
                            // openFloat can already create a bar.
                            mFloatView.setVisibility(View.GONE);
                            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
                            mFloatView = null;
                        }
                        JSONObject ret = new JSONObject();
                        ret.put("clickType", type);
                        // The false flag keeps the callback registered, so every later click
                        // reaches the same script callback.
                        moduleContext.success(ret, false);
                    } catch (Exception e) {
                    }

                }
            });
            // Elevation exists from API 21 on.
            if (Build.VERSION.SDK_INT >= 21) {
                mFloatView.setElevation(4.0f);
            }
            ((Activity) context()).addContentView(mFloatView, layoutParams);
        }
    }

    /**
     * 功能：更改播放按钮状态
     */
    public void jsmethod_changeState(final UZModuleContext moduleContext) {
        // A missing state reads as 0, so it takes the pause branch of changeState.
        int type = moduleContext.optInt("state");

        if (mFloatView != null) {
            mFloatView.changeState(type);
        }
        //type 1为播放 其他为暂停
    }

    public void jsmethod_hide(UZModuleContext moduleContext) {
        if (mFloatView != null) {
            // Hiding keeps the view attached and stored, so jsmethod_show can bring it back, and
            // openFloat still does nothing meanwhile.
            mFloatView.setVisibility(View.GONE);
        }
    }

    public void jsmethod_show(UZModuleContext moduleContext) {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view is hidden and removed from the content view.
     */
    public void jsmethod_close(UZModuleContext moduleContext) {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.GONE);
            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
            mFloatView = null;
        }
    }

}
