/*
 * Paints a fixed vector icon whose coordinates live in a 26 by 28 viewBox, scaled uniformly to fit
 * the current bounds and centered in them. draw works out one scale factor, moves and clips the
 * canvas to the scaled box, then shifts by a matrix and paints four paths in order: an outline
 * filled and then stroked, two translucent white overlays, and an inner mark filled white and
 * stroked in the outline's stroke color. The Paint, Path and Matrix fields are reused by every
 * draw call, so each path is reset and each paint property it needs is set again before use.
 */
package com.tordetia.resource.icon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class VeritifiedIconDrawable extends Drawable {
    private RectF rectf = new RectF();
    private Matrix matrix = new Matrix();
    private Path path = new Path();
    private Paint paint = new Paint();

    /**
     * Laid out as min x, min y, width, height; draw scales by the last two and offsets by the
     * first two.
     */
    private static final float[] viewBox = { 0, 0, 26, 28 };

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setAntiAlias(true);
        float width = viewBox[2];
        float height = viewBox[3];

        Rect bounds = getBounds();
        if (height <= 0 || width <= 0) return;
        
        // Returning before canvas.save keeps saves and restores balanced; zero-size bounds paint
        // nothing.
        if (bounds.width() <= 0 || bounds.height() <= 0) return;
    
        canvas.save();
    
        float factor;
        float iconRatio = width / height;
        float bottomRatio = ((float) bounds.width()) / bounds.height();
    
        // Fits the whole box: a target wider than the icon is limited by height, otherwise by
        // width. For bounds 100x56 the ratio 1.79 exceeds 26/28 = 0.93, so factor = 56/28 = 2; for
        // bounds 26x100 factor = 26/26 = 1.
        if (bottomRatio > iconRatio) {
            factor = bounds.height() / height;
        } else {
            factor = bounds.width() / width;
        }
    
        int newWidth = Math.round(factor * width);
        int newHeight = Math.round(factor * height);
    
        // Leftover space on each axis; with bounds 100x56 and factor 2 the scaled box is 52x56,
        // leaving margins 48 and 0.
        int widthMargin = bounds.width() - newWidth;
        int heightMargin = bounds.height() - newHeight;
        
        canvas.translate(bounds.left, bounds.top);
        // Half of each margin centers the box, a shift of 24 and 0 pixels in that example, and
        // rounding keeps the offsets on whole pixels.
        canvas.translate(Math.round(widthMargin / 2f), Math.round(heightMargin / 2f));
        // Anything drawn outside the scaled viewBox, including stroke spill, is cut off.
        canvas.clipRect(0, 0, newWidth, newHeight);
        canvas.translate(-Math.round(viewBox[0] * factor), -Math.round(viewBox[1] * factor));
    
        /** Factor coef to pixel */
        float M = factor * 1;

        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);
        paint.setAlpha(255);

        // The outline spans x 0 to 22 and y 0 to 24 in viewBox units, so shifting it by 2 and 1
        // places it at 2..24 by 1..25 inside the 26x28 box.
        matrix.reset();
        matrix.postTranslate(2f * M, 1f * M);
    
        // This inner save isolates the matrix; the first restore at the end undoes it and the last
        // undoes the outer translation and clip, so dropping either would leave them on the
        // caller's canvas.
        canvas.save();
            canvas.concat(matrix);
            paint.setAlpha(255);
            paint.setAlpha(255);
            path.reset();
            // Outline path: the same closed shape is filled and then stroked.
            path.moveTo(0.0001570000000146374f * M, 3.1744000000001105f * M);
            path.lineTo(1.5927630000003774f * M, 19.110269999999775f * M);
            path.cubicTo(1.5927630000003774f * M, 19.110269999999775f * M, 5.956130000000357f * M, 22.749480000000293f * M, 11.000157000000357f * M, 24.0f * M);
            path.cubicTo(16.044184000000715f * M, 22.749480000000293f * M, 20.40755000000143f * M, 19.110269999999775f * M, 20.40755000000143f * M, 19.110269999999775f * M);
            path.lineTo(22.000156000000076f * M, 3.1744000000001105f * M);
            path.cubicTo(16.690694999999867f * M, 1.0581330000000625f * M, 11.000157000000357f * M, 0 * M, 11.000157000000357f * M, 0 * M);
            path.cubicTo(11.000157000000357f * M, 0 * M, 5.3088430000003f * M, 1.0581330000000625f * M, 0.0001570000000146374f * M, 3.1744000000001105f * M);
            path.close();
            path.moveTo(0.0001570000000146374f * M, 3.1744000000001105f * M);
            // Clearing the shader makes the flat color apply even if a shader is left on the
            // shared paint.
            paint.setShader(null);
            paint.setColor(0xffffbb00);
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            paint.setColor(0xfff6a623);
            paint.setAlpha(255);
            // Stroke width is not multiplied by M, so the outline stays 0.5 pixel wide at any
            // scale.
            paint.setStrokeWidth(0.5f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            paint.setAlpha(255);
            path.reset();
            // Second path is filled white at alpha 51, about 20 percent opacity, over the outline
            // fill, and is not stroked.
            path.moveTo(1.6745030000485992f * M, 19.17706100000458f * M);
            path.cubicTo(1.6205329999999549f * M, 19.133561999997007f * M, 1.5926060000000064f * M, 19.110269999999775f * M, 1.5926060000000064f * M, 19.110269999999775f * M);
            path.lineTo(0 * M, 3.1744000000001105f * M);
            path.cubicTo(5.30868500000001f * M, 1.0581330000000625f * M, 11.0f * M, 0 * M, 11.0f * M, 0 * M);
            path.cubicTo(11.0f * M, 0 * M, 16.690538000000057f * M, 1.0581330000000625f * M, 22.0f * M, 3.1744000000001105f * M);
            path.lineTo(21.99086599999975f * M, 3.265806000000115f * M);
            path.cubicTo(20.98814f * M, 3.4650439999997454f * M, 9.219962999999805f * M, 6.0536379999996356f * M, 1.6978410000008585f * M, 19.13635299999994f * M);
            path.cubicTo(1.690027999999597f * M, 19.149939999999752f * M, 1.6822490000000562f * M, 19.163511000001245f * M, 1.6745030000485992f * M, 19.17706100000458f * M);
            path.close();
            path.moveTo(1.6745030000485992f * M, 19.17706100000458f * M);
            paint.setShader(null);
            paint.setColor(0xffffffff);
            paint.setAlpha(51);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            paint.setAlpha(255);
            path.reset();
            // Third path runs from the top point down the left side and back up along x = 11, so
            // it covers the left half of the outline; it is filled white at alpha 76, about 30
            // percent.
            path.moveTo(11.0f * M, 0.0f * M);
            path.cubicTo(10.999914000000057f * M, 1.6000000004371008e-05f * M, 5.308645999999693f * M, 1.0581489999999474f * M, 0.0f * M, 3.1744000000001105f * M);
            path.lineTo(1.5926060000000064f * M, 19.11027f * M);
            path.cubicTo(1.5926060000000064f * M, 19.11027f * M, 5.955972999999648f * M, 22.74948f * M, 11.0f * M, 24.0f * M);
            path.lineTo(11.0f * M, 0.0f * M);
            path.close();
            path.moveTo(11.0f * M, 0.0f * M);
            paint.setShader(null);
            paint.setColor(0xffffffff);
            paint.setAlpha(76);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            paint.setAlpha(255);
            path.reset();
            // Inner mark: filled opaque white, then stroked with the outline's stroke color; the
            // round cap set for the outline still applies because the paint keeps it.
            path.moveTo(16.036410000000188f * M, 7.676814000000103f * M);
            path.cubicTo(15.418300999999542f * M, 7.041061999998752f * M, 14.416127000000049f * M, 7.041061999998752f * M, 13.798006000000352f * M, 7.676814000000103f * M);
            path.lineTo(9.880811000000687f * M, 11.70572100000111f * M);
            path.cubicTo(9.572258000000268f * M, 12.02307400000006f * M, 9.070173000000463f * M, 12.02307400000006f * M, 8.761608000000628f * M, 11.70572100000111f * M);
            path.lineTo(8.202007f * M, 11.130159f * M);
            path.cubicTo(7.583885f * M, 10.494408f * M, 6.581712000000305f * M, 10.494408f * M, 5.963603000000393f * M, 11.130159f * M);
            path.cubicTo(5.345467999999713f * M, 11.765910999999503f * M, 5.3454679999997845f * M, 12.796656000000269f * M, 5.9635900000000015f * M, 13.432406999999117f * M);
            path.lineTo(6.523191000000417f * M, 14.007969000000357f * M);
            path.cubicTo(8.068477000000558f * M, 15.597342000000289f * M, 10.573892000000572f * M, 15.597342000000289f * M, 12.119202999999222f * M, 14.007981999999288f * M);
            path.lineTo(16.036398000000897f * M, 9.979073999998497f * M);
            path.cubicTo(16.654530999999578f * M, 9.343309f * M, 16.65453099999935f * M, 8.312565999998878f * M, 16.036410000000188f * M, 7.676814000000103f * M);
            path.lineTo(16.036410000000188f * M, 7.676814000000103f * M);
            path.close();
            path.moveTo(16.036410000000188f * M, 7.676814000000103f * M);
            paint.setShader(null);
            paint.setColor(0xffffffff);
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            paint.setColor(0xfff6a623);
            paint.setAlpha(255);
            paint.setStrokeWidth(0.5f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
                    canvas.restore();
                canvas.restore();

    }

    @Override
    public int getMinimumWidth() {
        // draw does not read these values; it scales to any positive bounds.
        return 10;
    }

    @Override
    public int getMinimumHeight() {
        return 11;
    }
}
