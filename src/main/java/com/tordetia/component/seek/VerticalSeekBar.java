/*
 * A SeekBar that is measured, laid out and drawn vertically. onMeasure swaps the width and height
 * specs, onSizeChanged passes swapped sizes to the parent, and onDraw rotates the canvas so the
 * horizontal track runs from bottom to top. onTouchEvent turns a touch's y coordinate into
 * progress through calcProgress and ignores a touch unless it starts near originalProgress.
 * setProgressAndThumb updates progress from code and refreshes the thumb the same way a touch
 * does.
 */
package com.tordetia.component.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    /**
     * True once a touch has been accepted; it is cleared on ACTION_UP and ACTION_CANCEL.
     */
    private boolean inTouch;
    /**
     * The last accepted progress. A new touch counts only if it lands within PROGRESS_OFFSET of
     * this value.
     */
    private int originalProgress;
    private final static int POPWINDOW_DEFAULT_OFFSET = 200;
    private final static int PROGRESS_OFFSET = 12;
    private int[] mPosition;


    public VerticalSeekBar(Context context) {
        super(context);
        originalProgress = 0;
        inTouch = false;
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalProgress = 0;
        inTouch = false;
        initPopupWindows(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        originalProgress = 0;
        inTouch = false;
        initPopupWindows(context);


    }

    private void initPopupWindows(Context context) {
        mPosition = new int[2];
        this.inTouch = false;
    }


    private int getViewWidth(View view) {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

    private int getViewHeight(View view) {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        return height;
    }

    public void hideSeekDialog() {
    }

    public void showSeekDialog(View view, int progress) {

        int i = (int) (((1.0 * progress) / 4.16) - PROGRESS_OFFSET);
        view.getLocationOnScreen(mPosition);
        int centerHeight = (view.getHeight() - view.getPaddingRight() - view.getPaddingLeft());
        // Vertical distance from the top in proportion to the remaining progress. For example,
        // with centerHeight 200 and progress 25, dy = 200 * 75 / 100 = 150.
        int dy = (int) ((1.0F * centerHeight * (100 - progress)) / 100);
        int popwindowDy = mPosition[1] + dy + progress - POPWINDOW_DEFAULT_OFFSET;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The width and height are passed in swapped order so the parent lays out its horizontal
        // track along this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // The bar is measured as a horizontal one with the specs swapped, then the result is
        // swapped back so the long side becomes the height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // After a -90 degree rotation the horizontal drawing would sit above the view. Shifting by
        // -getHeight brings it back into bounds, so x = 0 lands at the bottom and progress grows
        // upward.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }


    public void setOriginalProgress(int originalProgress) {
        this.originalProgress = originalProgress;
    }


    /**
     * The track's vertical ends use the right and left padding because of the rotation. The result
     * is clamped to 0 to 100. For example, with max 100, height 200, zero padding and y = 50: 100
     * - (int)(100 * 50 / 200) = 75.
     */
    public int calcProgress(float y) {
        int progress = (getMax() - (int) (getMax() * (y - getPaddingRight()) / (getHeight() - getPaddingLeft() - getPaddingRight())));
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                int i = calcProgress(event.getY());
                // The touch is outside the ±12 window around originalProgress. During a drag that
                // was already accepted, it is followed. Otherwise it is swallowed, so with
                // originalProgress 50 a touch down at 70 does nothing while a touch down at 55
                // starts a drag.
                if ((i > (originalProgress + PROGRESS_OFFSET)
                        || i < (originalProgress - PROGRESS_OFFSET))) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        inTouch = false;
                        hideSeekDialog();
                    }
                    if (inTouch) {
                        originalProgress = i;
                    } else {
                        return true;
                    }
                } else {
                    originalProgress = i;
                }
                inTouch = true;
                setProgress(i);
                // Runs the swapped size pass again so the parent repositions the thumb for the new
                // progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    inTouch = false;
                    hideSeekDialog();
                }
                break;
            // A cancelled gesture ends the drag without changing progress.
            case MotionEvent.ACTION_CANCEL:
                inTouch = false;
                hideSeekDialog();
                break;
            default:
                break;
        }
        return true;

    }


    /**
     * The programmatic form of the touch path. It does not update originalProgress, so later
     * touches are still measured from the last value that a touch accepted or that
     * setOriginalProgress set.
     */
    public synchronized void setProgressAndThumb(int progress) {
        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
