/*
 * RatingBar limited to whole-star steps. It can set its rating instantly or animate it up from
 * zero, and it becomes display-only whenever it is made unclickable.
 */
package com.tordetia.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分, 整星; 不可点击时只做展示
 */
public class RatingBarView extends RatingBar {

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A step size of 1 keeps ratings to whole stars.
        setStepSize(1);
    }

    public void setStar(int star, boolean animate) {
        if (animate) {
            // ObjectAnimator drives the "rating" property through setRating, so the bar fills from
            // 0 up to the target.
            ObjectAnimator.ofFloat(this, "rating", 0, star).start();
        } else {
            setRating(star);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Keeps touch input in step with the clickable state, so an unclickable bar cannot have
        // its rating changed by the user.
        setIsIndicator(!clickable);
    }
}
