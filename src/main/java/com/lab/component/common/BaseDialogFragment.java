/*
 * DialogFragment base whose dialog can stay visible while the page is stopped. isShowing reports
 * the dialog's own state and is false before the dialog exists.
 */
package com.lab.component.common;

import android.support.v4.app.DialogFragment;

/**
 * 对话框基类: 页面不可见(onStop)时对话框默认隐藏, setHideWhenStop(false)则保持显示
 */
public class BaseDialogFragment extends DialogFragment {

    private boolean hideWhenStop = true;

    public void setHideWhenStop(boolean hideWhenStop) {
        this.hideWhenStop = hideWhenStop;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onStop() {
        super.onStop();
        // DialogFragment's onStop hides the dialog, so showing it again here undoes that when
        // hiding is switched off.
        if (!hideWhenStop && getDialog() != null) {
            getDialog().show();
        }
    }

    public void hideDialogFragment(BaseDialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }
}
