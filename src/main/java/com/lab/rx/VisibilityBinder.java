/*
 * Subscribes to text-change events and shows or hides a target view. onNext hands each event to
 * updateVisibility, which hides with INVISIBLE rather than GONE, so the view keeps its layout
 * space. With positive true, non-empty text shows the view; with false, empty text shows it.
 */
package com.lab.rx;

import android.view.View;

public class VisibilityBinder extends EventSubscriber<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent> {
    private View target;
    /**
     * 该模式下，目标控件响应目标
     */
    public boolean positive = true;

    @Override
    public void onNext(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent charSequence) {
        updateVisibility(charSequence);
    }

    public VisibilityBinder setTarget(View target) {
        return setTargetWithMode(target, true);
    }

    public VisibilityBinder setTargetWithMode(View target, boolean positive) {
        this.target = target;
        this.positive = positive;
        return this;
    }

    public void updateVisibility(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        boolean enable = false;
        if (event.text().length() > 0) {
            enable = true;
        }
        if (positive) {
            target.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
        else {
            target.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
        }
        //相应位置生效
        target.setEnabled(enable);
    }

}
