/*
 * A SeekBar whose onTouchEvent always returns false without calling super, so touches never move
 * its thumb.
 */
package com.dorrobex.scrollview.britezo;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class SeekBarPlus extends SeekBar {
	public SeekBarPlus(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;// ignores all touch input
	}
	
}
