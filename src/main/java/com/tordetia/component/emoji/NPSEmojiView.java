/*
 * Draws a simple face whose mouth follows an EmotionRate: a stroked circle outline, two filled
 * eyes, and a mouth that is a straight line, a lower half-arc or an upper half-arc. setEmotionRate
 * stores a new rate and schedules a redraw only when the rate changes, and onDraw reads it on
 * every pass.
 */
package com.tordetia.component.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.utils.ScreenUtils;

public class NPSEmojiView extends View {

    private Paint mOutLinePaint;
    private Paint mEyePaint;

    /**
     * Defaults to SoSo, so a fresh view draws the flat mouth.
     */
    private EmotionRate mEmotionRate = EmotionRate.SoSo;

    public NPSEmojiView(Context context) {
        super(context);
        init();
    }

    public NPSEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mOutLinePaint = new Paint();
        mOutLinePaint.setAntiAlias(true);
        mOutLinePaint.setColor(ResHelper.getColor(R.color.qiaomai_7c706e));
        mOutLinePaint.setStrokeWidth(ScreenUtils.dpToPx(6));
        mOutLinePaint.setStyle(Paint.Style.STROKE);

        mEyePaint = new Paint();
        mEyePaint.setAntiAlias(true);
        mEyePaint.setColor(ResHelper.getColor(R.color.qiaomai_7c706e));
        mEyePaint.setStrokeWidth(ScreenUtils.dpToPx(6));
        mEyePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Skips drawing until layout has given the view a non-empty size.
        if (w <= 0 || h <= 0) {
            return;
        }
        int eyeLargeDistance = ScreenUtils.dpToPx(20);
        int eyeDistance = ScreenUtils.dpToPx(8);
        int mouseDistance = ScreenUtils.dpToPx(25);
        // The outline radius is half the height minus half the 6dp stroke, so the stroke stays
        // inside the view vertically; the eyes sit 20dp left or right of centre and 20dp up, with
        // an 8dp radius.
        canvas.save();
        //画人眼和轮廓
        canvas.drawCircle(w/2, h/2, h/2 - ScreenUtils.dpToPx(6)/2, mOutLinePaint);
        canvas.drawCircle(w/2 - eyeLargeDistance, h/2 - eyeLargeDistance, eyeDistance, mEyePaint);
        canvas.drawCircle(w/2 + eyeLargeDistance, h/2 - eyeLargeDistance, eyeDistance, mEyePaint);
        //画嘴巴
        RectF mouseRectF = new RectF(w / 2 - mouseDistance, h / 2, w / 2 + mouseDistance, h / 2 + mouseDistance);
        // The mouth box spans 25dp either side of centre and 25dp down; SoSo draws a line through
        // its middle, Happy sweeps clockwise from three o'clock through the bottom, and Pity
        // sweeps the top half.
        if (mEmotionRate.equals(EmotionRate.SoSo)) {
            canvas.drawLine(w / 2 - mouseDistance, h / 2 + mouseDistance / 2, w / 2 + mouseDistance, h / 2 + mouseDistance / 2, mOutLinePaint);
        } else if (mEmotionRate.equals(EmotionRate.Happy)) {
            canvas.drawArc(mouseRectF, 0, 180, false, mOutLinePaint);
        } else if (mEmotionRate.equals(EmotionRate.Pity)) {
            canvas.drawArc(mouseRectF, 180, 180, false, mOutLinePaint);
        }
        canvas.restore();
    }

    public void setEmotionRate(EmotionRate emotionRate) {
        if (!mEmotionRate.equals(emotionRate)) {
            mEmotionRate = emotionRate;
            // postInvalidate posts the redraw to the UI thread, so this may be called from any
            // thread.
            postInvalidate();
        }
    }

    public enum EmotionRate {
        Pity, SoSo, Happy
    }
}
