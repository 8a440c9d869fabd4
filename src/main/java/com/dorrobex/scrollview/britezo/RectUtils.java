/*
 * Reads the "rect" object of a module call into a RelativeLayout.LayoutParams and keeps the parsed
 * position, size and margins in public static fields. getRlpByCache then rebuilds the same params
 * from those fields without reparsing, so getRlpByContext must run first. Until it does, every int
 * is zero, fixed is false and fixedOn is null. Because the state is static, each call overwrites
 * the values for all callers.
 */
package com.dorrobex.scrollview.britezo;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONObject;

public class RectUtils {

    public static int x;

    public static int y;

    public static int w;

    public static int h;

    public static int tm;

    public static int lm;

    public static int rm;

    public static int bm;

    public static boolean fixed;

    public static String fixedOn;

    public static RelativeLayout.LayoutParams getRlpByContext(UZModuleContext moduleContext) {
        // fixedOn and fixed are only cached here for other code to read, and fixed defaults to
        // true when the key is absent.
        String fixedOn = moduleContext.optString("fixedOn");
        RectUtils.fixedOn = fixedOn;
        RectUtils.fixed = moduleContext.optBoolean("fixed", true);
        JSONObject rect = moduleContext.optJSONObject("rect");
        String xText = null,
                yText = null,
                wText = null,
                hText = null,
                topText = null,
                leftText = null,
                rightText = null,
                bottomText = null;
        // With no "rect" object, position and margin texts stay null, and only width and height
        // get a default below.
        if (rect != null) {
            xText = rect.optString("x");
            if (TextUtils.isEmpty(xText)) {
                xText = "0";
            }
            yText = rect.optString("y");
            if (TextUtils.isEmpty(yText)) {
                yText = "0";
            }
            wText = rect.optString("w");
            if (TextUtils.isEmpty(wText)) {
                wText = "auto";
            }
            hText = rect.optString("h");
            if (TextUtils.isEmpty(hText)) {
                hText = "auto";
            }
            topText = rect.optString("marginTop");
            if (TextUtils.isEmpty(topText)) {
                topText = "0";
            }
            leftText = rect.optString("marginLeft");
            if (TextUtils.isEmpty(leftText)) {
                leftText = "0";
            }
            rightText = rect.optString("marginRight");
            if (TextUtils.isEmpty(rightText)) {
                rightText = "0";
            }
            bottomText = rect.optString("marginBottom");
            if (TextUtils.isEmpty(bottomText)) {
                bottomText = "0";
            }
        }

        // Covers the missing-rect case so width and height always have text, with "auto" handed to
        // parseCssPixel unchanged.
        if (TextUtils.isEmpty(wText)) {
            wText = "auto";
        }
        if (TextUtils.isEmpty(hText)) {
            hText = "auto";
        }

		x = UZUtility.parseCssPixel(xText);
		y = UZUtility.parseCssPixel(yText);
		w = UZUtility.parseCssPixel(wText);
		h = UZUtility.parseCssPixel(hText);
		tm = UZUtility.parseCssPixel(topText);
		lm = UZUtility.parseCssPixel(leftText);
		rm = UZUtility.parseCssPixel(rightText);
		bm = UZUtility.parseCssPixel(bottomText);
		
		// Any value that parseCssPixel reads as 0 from non-empty text is retried as a float and
		// truncated toward zero. For example, "12.7" gives 12, and "0" or "auto" stay 0.
		if(x==0 && !TextUtils.isEmpty(xText)){
			x = parseStringInt(xText);
		}
		if(y==0 && !TextUtils.isEmpty(yText)){
			y = parseStringInt(yText);
		}
		if(w==0 && !TextUtils.isEmpty(wText)){
			w = parseStringInt(wText);
		}
		if(h==0 && !TextUtils.isEmpty(hText)){
			h = parseStringInt(hText);
		}
		if(tm==0 && !TextUtils.isEmpty(topText)){
			tm = parseStringInt(topText);
		}
		if(lm==0 && !TextUtils.isEmpty(leftText)){
			lm = parseStringInt(leftText);
		}
		if(rm==0 && !TextUtils.isEmpty(rightText)){
			rm = parseStringInt(rightText);
		}
		if(bm==0 && !TextUtils.isEmpty(bottomText)){
			bm = parseStringInt(bottomText);
		}

        // Left and top margins add the position to the margin, so x=10 with marginLeft=5 gives a
        // leftMargin of 15. Right and bottom take only their margins.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
        rlp.rightMargin = 0;
        rlp.rightMargin += rm;
        rlp.bottomMargin = 0;
        rlp.bottomMargin += bm;
        rlp.leftMargin = x;
        rlp.topMargin = y;
        rlp.leftMargin += lm;
        rlp.topMargin += tm;
        return rlp;
    }
    /**
     * Uses whatever getRlpByContext cached last, which gives a 0 by 0 view at the origin if it
     * never ran.
     */
    public static RelativeLayout.LayoutParams getRlpByCache() {
    	RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
    	rlp.rightMargin = 0;
    	rlp.rightMargin += rm;
    	rlp.bottomMargin = 0;
    	rlp.bottomMargin += bm;
    	rlp.leftMargin = x;
    	rlp.topMargin = y;
    	rlp.leftMargin += lm;
    	rlp.topMargin += tm;
        return rlp;
    }
    
    /**
     * Returns 0 for null or unparsable text and drops any fraction.
     */
    private static int parseStringInt(String string){
    	int intValue = 0;
    	try{
    		intValue = (int) Float.parseFloat(string);
    	}catch(Exception e){
    	}
    	return intValue;
    }
}
