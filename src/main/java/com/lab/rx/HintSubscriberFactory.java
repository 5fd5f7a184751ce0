package com.lab.rx;

import android.view.View;

/**
 * 生成随输入内容显示/隐藏提示控件的Subscriber
 */
public class HintSubscriberFactory {

    /**
     * @param positive true: 有内容时显示提示; false: 有内容时隐藏提示
     */
    public VisibilityBinder create(View hintView, boolean positive) {
        return new VisibilityBinder().setTargetWithMode(hintView, positive);
    }
}
