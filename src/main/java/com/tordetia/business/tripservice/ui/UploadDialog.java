/*
 * A dialog that shows upload progress as "current/total" text, a percent text and a progress bar,
 * and passes taps on the cancel view to a callback. The setters format text into fields and push
 * it to views only while those views are bound. Values set before onCreateView are therefore
 * applied when the view is created. onStart sizes the window from the pixel settings, and
 * onDestroyView unbinds the views, after which setters only store text.
 */
package com.tordetia.business.tripservice.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.service.R;
import com.lab.component.common.BaseDialogFragment;
import com.lab.logtrack.LogTrack;

public class UploadDialog extends BaseDialogFragment {

    @Bind(android.R.id.progress)
    ProgressBar mProgress;
    @Bind(com.tordetia.service.R.id.upload_progress)
    TextView mUploadProgress;
    @Bind(com.tordetia.service.R.id.progress_text)
    TextView mProgressPercentText;
    @Bind(R.id.cancel_action)
    TextView mCancelAction;
    /**
     * Cached so that text set before the view exists, or while it is unbound, is still shown when
     * onCreateView runs.
     */
    private CharSequence progressText;
    private CharSequence progressPercent;

    @Bind(com.tordetia.service.R.id.choice_dialog_root_layout)
    FrameLayout mChoiceDialogRootLayout;
    private View mRootView;

    /**
     * For example, a width of -1 on a screen 1080 pixels wide gives a 1080-pixel-wide dialog in
     * onStart.
     */
    private int mDialogWidthPixels;
    private int mDialogHeightPixels;

    private DialogCancelCallback mCancelCallback;

    public static UploadDialog getInstance() {
        UploadDialog instance = new UploadDialog();
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideWhenStop(false);
        setCancelable(isCancelable());
        setStyle(STYLE_NO_TITLE, com.tordetia.service.R.style.choiceDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the size comes from the window layout set in onStart
        // rather than from a container.
        mRootView = inflater.inflate(com.tordetia.service.R.layout.ct_layout_upload_dialog, null, false);
        ButterKnife.bind(this, mRootView);

        mUploadProgress.setText(progressText);
        mProgressPercentText.setText(progressPercent);

        return mRootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * dialog的宽高像素：小于0取屏幕的width和height，大于0取指定值，等于0保持默认尺寸
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            //获取当前默认状态下的dialog的尺寸
            DisplayMetrics dm = new DisplayMetrics();
            // Needs the hosting activity and the dialog window. Any exception from a missing one
            // is caught below and logged, and the dialog keeps its current size.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int defaultDialagWidth = getDialog().getWindow().getAttributes().width;
            int defaultDialogHeight = getDialog().getWindow().getAttributes().height;

            int specifyDialogWidth;
            if (mDialogWidthPixels < 0) {
                specifyDialogWidth = dm.widthPixels;
            } else if (mDialogWidthPixels > 0) {
                specifyDialogWidth = mDialogWidthPixels;
            } else {
                specifyDialogWidth = defaultDialagWidth;
            }

            int specifyDialogHeight;
            if (mDialogHeightPixels < 0) {
                specifyDialogHeight = dm.heightPixels;
            } else if (mDialogHeightPixels > 0) {
                specifyDialogHeight = mDialogHeightPixels;
            } else {
                specifyDialogHeight = defaultDialogHeight;
            }

            // The width and height are chosen independently, so one can be full screen while the
            // other keeps its default.
            getDialog().getWindow().setLayout(specifyDialogWidth, specifyDialogHeight);
        } catch (Exception e) {
            LogTrack.logWarning(e.getMessage());
        }
    }

    /**
     * setProgress(45) stores "45%" and updates the percent text only if it is bound.
     */
    public void setProgress(int percent) {
        setProgressPercent(percent);
        if (null != mProgressPercentText)
            mProgressPercentText.setText(progressPercent);
    }

    /**
     * setProgressInTotal(2, 5) stores "2/5" and updates the count text only if it is bound.
     */
    public void setProgressInTotal(int curPos, int totalPos) {
        setProgressText(curPos, totalPos);
        if (null != mUploadProgress)
            mUploadProgress.setText(progressText);
    }

    private void setProgressText(int curPos, int totalPos) {
        StringBuilder progressText = new StringBuilder(String.valueOf(curPos)).append("/").append(totalPos);
        this.progressText = progressText.toString();
    }

    private void setProgressPercent(int progress) {
        StringBuilder progressPercent = new StringBuilder(String.valueOf(progress)).append("%");
        this.progressPercent = progressPercent.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so later setter calls see null and skip the views.
        ButterKnife.unbind(this);
    }

    /**
     * The callback's boolean result is not used, and this method does not dismiss the dialog
     * itself.
     */
    @OnClick(R.id.cancel_action)
    public void onClick() {
        if (null != mCancelCallback) {
            mCancelCallback.onCancelClick();
        }
    }

    public void setCancelCallback(DialogCancelCallback cancelCallback) {
        this.mCancelCallback = cancelCallback;
    }

    public interface DialogCancelCallback {
        boolean onCancelClick();
    }
}
