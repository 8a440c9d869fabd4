/*
 * While shown, the note image repeats a two-second drift up-left with a fade. Subclasses change
 * the image through noteName and the start delay through startDelay.
 */
package com.dorrobex.scrollview.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 唱片旁飘动的音符：显示音符图片（drawable music1），可见时向左上方飘出并淡去，循环往复
 */
public class Music extends ImageView {

    public Music(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drawable is looked up by name at runtime; getIdentifier gives 0 when none is found.
        setImageResource(getResources().getIdentifier(noteName(), "drawable", context.getPackageName()));
    }

    /**
     * 音符图片的名字
     */
    protected String noteName() {
        return "music1";
    }

    /**
     * 飘动开始前的等待，让两个音符错开
     */
    protected long startDelay() {
        return 0;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            // This guard keeps repeated visibility events from restarting a drift that is already
            // running.
            if (getAnimation() == null) {
                AnimationSet drift = new AnimationSet(true);
                // Moves from 0.6 of its own size right and down to 0.6 left and up, so on a 40 px
                // view it goes from +24 px to -24 px on each axis.
                drift.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, -0.6f,
                        Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, -0.6f));
                drift.addAnimation(new AlphaAnimation(1f, 0f));
                drift.setDuration(2000);
                drift.setStartOffset(startDelay());
                for (Animation part : drift.getAnimations()) {
                    part.setRepeatCount(Animation.INFINITE);
                }
                startAnimation(drift);
            }
        } else {
            // clearAnimation drops the animation, so getAnimation returns null and the next show
            // starts a fresh drift.
            clearAnimation();
        }
    }
}
