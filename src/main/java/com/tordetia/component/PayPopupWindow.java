/*
 * Full-screen payment popup that shows a spinner while paying, then an animated tick or cross
 * drawn by PayLoadingView. setState(LOADING) shows only the spinner; setState(SUCCESS) animates
 * the tick for two seconds, dismisses the popup and runs the callback. setFail shows a message and
 * close button, fades the spinner and animates a cross, then runs the callback while the popup
 * stays open until the close icon is tapped. The callback must be set with setCall before an
 * animation ends to be invoked.
 */
package com.tordetia.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordetia.service.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PayPopupWindow extends PopupWindow {
    public static enum STATE {
        LOADING, SUCCESS, FAILED
    }

    ProgressWheel progressBar;
    PayLoadingView payLoadingView;
    TextView contentTv;
    STATE state;
    View iconClose;
    CallBack call;

    public PayPopupWindow(View contentView) {
        // Focusable with outside touches disabled, so the popup captures input until it is
        // dismissed.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.popup_anim_style);

        iconClose = contentView.findViewById(R.id.iconClose);
        progressBar = (ProgressWheel) contentView.findViewById(R.id.progressBar);
        payLoadingView = (PayLoadingView) contentView.findViewById(R.id.payLoadingView);
        contentTv = (TextView) contentView.findViewById(R.id.content);
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public STATE getState() {
        return state;
    }

    public void setState(final STATE state) {
        this.state = state;
        switch (state) {
            case LOADING:
                // Hiding the close icon while loading or succeeding leaves no way for the user to
                // dismiss the popup by hand.
                iconClose.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                payLoadingView.setVisibility(View.GONE);
                contentTv.setVisibility(View.GONE);
                break;
            case SUCCESS:
                iconClose.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                payLoadingView.setVisibility(View.VISIBLE);
                contentTv.setVisibility(View.GONE);
                payLoadingView.setStatus(PayLoadingView.State.SUCCESS);
                // Animates the view's progess from 0 to 1 over 2000 ms, drawing both tick strokes
                // in turn.
                ObjectAnimator successAnim = ObjectAnimator.ofFloat(payLoadingView, "progess", 0f, 1f).setDuration(2000);
                successAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Dismissal happens before the callback, so the callback runs with the
                        // popup already closed.
                        dismiss();
                        if (call != null) {
                            call.call();
                        }
                    }
                });

                successAnim.start();
                break;
        }
    }


    /**
     * The callback is optional; both animation-end handlers skip it when it is null.
     */
    public void setCall(CallBack call) {
        this.call = call;
    }

    public interface CallBack {
        void call();
    }

    public void setFail(String c) {
        contentTv.setText(c);
        iconClose.setVisibility(View.VISIBLE);
        // Fades the spinner through alpha rather than hiding it, so it disappears over the same
        // two seconds the cross is drawn.
        ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f).setDuration(2000).start();
        payLoadingView.setVisibility(View.VISIBLE);
        contentTv.setVisibility(View.VISIBLE);
        payLoadingView.setStatus(PayLoadingView.State.FAILED);
        ObjectAnimator successAnim = ObjectAnimator.ofFloat(payLoadingView, "progess", 0f, 1f).setDuration(2000);
        successAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Unlike success, failure does not dismiss; the popup stays up with the message
                // until the close icon is tapped.
                if (call != null) {
                    call.call();
                }
            }
        });

        successAnim.start();
    }
}
