/*
 * Draws a status icon that is revealed stroke by stroke as a progress value grows. setStatus picks
 * which icon onDraw renders, and setProgess sets how much of it shows. Both setters request a
 * redraw. The check mark and the cross both go through drawIcon, which draws two line segments one
 * after the other. A progress of 1 completes the second segment.
 */
package com.tordetia.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tordetia.service.R;
import com.tordetia.util.ResHelper;

public class PayLoadingView extends View {

    private int color;
    private float progess;
    private State status;

    public PayLoadingView(Context context) {
        this(context, null);
    }

    public PayLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Color comes from attribute index 0 of the PayLoadingView styleable and falls back to the
        // theme color from ResHelper.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayLoadingView, defStyleAttr,
                R.style.PayLoadingView_Default);
        color = a.getColor(0, ResHelper.getThemeColorRes());
        a.recycle();

        setStatus(State.LOADING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (status) {
            case LOADING:
                drawLoading(canvas);
                break;
            case FAILED:
                drawFork(canvas);
                break;
            case SUCCESS:
                drawTick(canvas);
                break;
        }
    }

    private void drawLoading(Canvas canvas) {


    }

    private void drawTick(Canvas canvas) {
        // All points are fractions of the shorter side, so the mark stays square and scales with
        // the view. The first stroke uses the first 30% of progress.
        int length = Math.min(getMeasuredWidth(), getMeasuredHeight());
        drawIcon(length / 3.15f, length / 2f, length / 2.060f, length / 1.578f,
                length / 2.060f, length / 1.578f, length / 1.295f, length / 2.272f, 0.3f, canvas);
    }

    private void drawFork(Canvas canvas) {
        int length = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // For a shorter side of 350, start is 100 and end is 250, giving the diagonals
        // (100,100)-(250,250) and (250,100)-(100,250).
        float start = (float) (length / 3.5);
        float end = length - start;
        drawIcon(start, start, end, end, end, start, start, end, 0.5f, canvas);
    }

    private void drawIcon(float x1, float y1, float x2, float y2, float x3, float y3,
                          float x4, float y4, float percent, Canvas canvas) {
        // Negative progress draws nothing.
        if (progess < 0) {
            return;
        }

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);

        float nextX;
        float nextY;

        // With percent 0.5 and progress 0.25, the first stroke reaches halfway. From progress 0.5
        // on, it is complete.
        nextX = x1 + (x2 - x1) * Math.min(progess, percent) / percent;
        nextY = y1 + (y2 - y1) * Math.min(progess, percent) / percent;
        canvas.drawLine(x1, y1, nextX, nextY, paint);

        if (progess < percent) {
            return;
        }

        // The remaining progress maps onto the second stroke. With percent 0.5, a progress of 0.75
        // draws it halfway.
        nextX = x3 + (x4 - x3) * (progess - percent) / (1 - percent);
        nextY = y3 + (y4 - y3) * (progess - percent) / (1 - percent);
        canvas.drawLine(x3, y3, nextX, nextY, paint);
    }

    public float getProgess() {
        return progess;
    }

    public State getStatus() {
        return status;
    }

    public void setProgess(float progess) {
        this.progess = progess;
        invalidate();
    }

    public void setStatus(State status) {
        this.status = status;
        invalidate();
    }

    enum State {
        LOADING, SUCCESS, FAILED
    }
}
