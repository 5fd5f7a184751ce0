/*
 * Frame layout that swaps a text button for a progress wheel while work is in progress. The
 * constructor inflates base_loading_button into itself and starts in the non-loading state.
 * showLoading and hideLoading toggle the two views' visibility, and isLoading reads that
 * visibility back instead of keeping a separate flag, so the two must stay in sync.
 */
package com.tordetia.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordetia.service.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class LoadingButton extends FrameLayout {

    TextView button;
    ProgressWheel wheel;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot false and then calling addView places the layout as this
        // frame's single child.
        View view = LayoutInflater.from(context).inflate(R.layout.base_loading_button, this, false);
        addView(view);

        button = (TextView) view.findViewById(R.id.button);
        wheel = (ProgressWheel) view.findViewById(R.id.wheel);

        hideLoading();
    }

    public TextView getButton() {
        return button;
    }

    public ProgressWheel getWheel() {
        return wheel;
    }

    public void setText(int res) {
        button.setText(res);
        // Changing the text also ends any loading state, so the new label is visible.
        hideLoading();
    }

    public void showLoading() {
        // INVISIBLE rather than GONE keeps the button's space, so the frame does not change size
        // while the wheel shows.
        button.setVisibility(INVISIBLE);
        wheel.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        button.setVisibility(VISIBLE);
        wheel.setVisibility(INVISIBLE);
    }

    public boolean isLoading() {
        return button.getVisibility() == INVISIBLE;
    }
}
