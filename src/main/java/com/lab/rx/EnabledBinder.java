/*
 * Subscribes to text-change events and toggles a target view's enabled state. After setTarget or
 * setTargetWithMode stores the view and mode, each onNext hands the event to updateEnabled, which
 * enables the view when the text is non-empty, or does the reverse when positive is false.
 */
package com.lab.rx;

import android.view.View;

public class EnabledBinder extends EventSubscriber<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent> {
    /**
     * Must be set before the first event arrives, because updateEnabled calls it directly.
     */
    private View target;
    /**
     * 该模式下，目标控件响应目标
     */
    public boolean positive = true;

    @Override
    public void onNext(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent charSequence) {
        updateEnabled(charSequence);
    }

    public EnabledBinder setTarget(View target) {
        return setTargetWithMode(target, true);
    }

    public EnabledBinder setTargetWithMode(View target, boolean positive) {
        this.target = target;
        this.positive = positive;
        return this;
    }

    public void updateEnabled(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        boolean enable = false;
        if (event.text().length() > 0) {
            enable = true;
        }
        if (positive) {
            target.setEnabled(enable);
        }
        else {
            target.setEnabled(!enable);
        }
    }

}
