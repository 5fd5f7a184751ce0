/*
 * A framed image tile with a toggle for marking it as the main picture, a loading spinner and a
 * click callback. The toggle stands in for the view's own selected state: setSelected and
 * isSelected read and write it, and each change to its checked state runs a listener that notifies
 * the callback and recolours the toggle. Image content comes from a drawable, from a bitmap kept
 * for later recycling, or from a remote URL that is remembered even when it is not displayed.
 */
package com.lab.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tordetia.app.MainApplication;
import com.tordetia.service.R;
import com.lab.utils.ImageLoaderUtils;
import com.tordetia.util.ResHelper;

public class ImageSelectView extends FrameLayout {
    /**
     * Holds only the bitmap given to setImageBitmap, so recycleBitmap frees nothing set through
     * setImageSource or loadImage.
     */
    private Bitmap bitmap;
    private String remoteUrl;
    private ImageView picView;
    private OnImageClickdCallback clickCallback;
    private ToggleButton selectToggle;
    private TextView selectText;
    private ProgressBar loadingBar;
    private View checkLayout;

    public ImageSelectView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.ct_image_selector, this);
        // Fills the parent's width and wraps its content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        picView = (ImageView) findViewById(R.id.image_pic);
        loadingBar = (ProgressBar) findViewById(R.id.loading);

        selectToggle = (ToggleButton) findViewById(R.id.main_selected);
        checkLayout = findViewById(R.id.check_layout);
        MainApplication.getInstance();
        selectToggle.setTypeface(MainApplication.getTypeface());
        selectText = (TextView) findViewById(R.id.main_select_text);

        selectToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked notifies the callback; unchecking just recolours the
                // toggle. Because setSelected goes through setChecked, selecting in code also
                // fires onImageSelected whenever the state actually changes.
                if (clickCallback != null && isChecked) {
                    clickCallback.onImageSelected(ImageSelectView.this);
                }
                if (isChecked) {
                    selectToggle.setTextColor(ResHelper.getThemeColor());
                    selectText.setText(R.string.trip_operation_set_main_picture);
                } else {
                    selectToggle.setTextColor(getResources().getColor(R.color.ganshi_ded8d7));
                    selectText.setText(R.string.trip_operation_set_main_picture);
                }
            }
        });
        // A tap anywhere on the check area flips the toggle, which in turn runs the checked-change
        // listener above.
        checkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectToggle.toggle();
            }
        });

        // Taps on the tile itself report onImageClick, which is separate from selection.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCallback != null)
                    clickCallback.onImageClick(ImageSelectView.this);
            }
        });
    }

    /**
     * Maps the framework's selected state onto the toggle instead of the view's own flag, so
     * callers and the UI share one source of truth.
     */
    @Override
    public void setSelected(boolean selected) {
        selectToggle.setChecked(selected);
    }

    @Override
    public boolean isSelected() {
        return selectToggle.isChecked();
    }

    public void setImageSource(Drawable drawable) {
        picView.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bp) {
        bitmap = bp;
        picView.setImageBitmap(bp);
    }

    public void setOnImageClickdCallback(OnImageClickdCallback mCallBack) {
        this.clickCallback = mCallBack;
    }

    public ImageView getImageView(){
        return picView;
    }

    /**
     * The spinner's visibility is the only record of the updating state, and isUpdating reads it
     * back.
     */
    public void setUpdating(boolean isUpdating) {
        loadingBar.setVisibility(isUpdating ? VISIBLE : GONE);
    }

    public boolean isUpdating(){
        return loadingBar.getVisibility() == VISIBLE;
    }


    public interface OnImageClickdCallback {
        void onImageSelected(ImageSelectView view);

        void onImageClick(ImageSelectView view);
    }

    /**
     * The URL is stored even when showImg is false, so getRemoteUrl still returns it.
     */
    public void loadImage(String url, boolean showImg) {
        remoteUrl = url;
        if (showImg) {
            ImageLoaderUtils.displayPlaceholder(remoteUrl, picView, null);
        }
    }
    public String getRemoteUrl(){
        return remoteUrl;
    }

    public void recycleBitmap(){
        if (bitmap!=null){
            bitmap.recycle();
        }
    }
}
