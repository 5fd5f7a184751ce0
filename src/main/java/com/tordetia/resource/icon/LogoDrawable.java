/*
 * Draws a fixed vector logo into whatever bounds it is given, scaled uniformly to fit and
 * centered. draw works out one scale factor from the 74 by 33 view box and the bounds, clips to
 * the scaled box, then builds each shape in the single reused Path. Every view-box coordinate is
 * multiplied by that factor, and each shape is painted with the shared Paint. Shapes are painted
 * in order, so later ones cover earlier ones, and the Paint's color, alpha, style and cap carry
 * over from one shape to the next.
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

/**
 * A Drawable with no constructor arguments and no setters that change what is drawn. The picture
 * is fully determined by the constants in draw and by getBounds.
 */
public class LogoDrawable extends Drawable {

    /**
     * View box as min x, min y, width, height in logo units. draw reads the width and height for
     * scaling and the min x and y for the final origin shift.
     */
    private static final float[] viewBox = new float[] { 0, 0, 74, 33 };

    private RectF tempRect = new RectF();

    /**
     * Reset and reused on each draw; it only ever holds a translation, so scaling happens by
     * multiplying coordinates by factor rather than through the canvas.
     */
    private Matrix matrix = new Matrix();

    /**
     * Single path reused for every shape; each shape starts with reset so outlines from the
     * previous shape are not painted again.
     */
    private Path path = new Path();

    /**
     * Shared paint whose settings persist between shapes and between draw calls, so each shape
     * sets the color before the alpha and the style before drawing.
     */
    private Paint paint = new Paint();

    /**
     * Fits the view box into getBounds, then paints the shapes back to front. Example: bounds 148
     * by 100 gives a source ratio of about 2.24 and a dest ratio of 1.48, so factor is 148 / 74 =
     * 2. The scaled logo is then 148 by 66, and it is shifted down by 17 to center it vertically.
     */
    @Override
    public void draw(Canvas canvas) {
        paint.setAntiAlias(true);

        float sourceW = viewBox[2];
        float sourceH = viewBox[3];

        Rect bounds = getBounds();

        // Returns before canvas.save, so an empty or inverted bounds rect draws nothing and leaves
        // the save and restore calls balanced. A zero height here would otherwise also make
        // destRatio divide by zero.
        if (sourceH <= 0 || sourceW <= 0 || bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        // Paired with the restore at the very end; it undoes the bounds translation, the centering
        // and the clip, so the caller's canvas state is unchanged after draw.
        canvas.save();

        float sourceRatio = sourceW / sourceH;
        float destRatio = (float)bounds.width() / (float)bounds.height();
        float factor;

        // Scale uniformly so the whole view box fits inside the bounds
        if (destRatio > sourceRatio) {
            // Target is relatively wider than the logo, so height limits the scale. For example,
            // bounds 148 by 33 gives factor 1, leaving 74 pixels spare horizontally.
            factor = bounds.height() / sourceH;
        } else {
            // Target is relatively taller or has the same ratio, so width limits the scale and any
            // spare space is vertical.
            factor = bounds.width() / sourceW;
        }
        // Rounded pixel size of the scaled view box; it is used both for centering and for the
        // clip rectangle.
        int factorH = Math.round(factor * sourceH);
        int factorW = Math.round(factor * sourceW);
        // restH is the spare horizontal space and restV the spare vertical space. One of them is 0
        // or close to 0 after rounding, since the other dimension was the one that fixed factor.
        int restH = bounds.width() - factorW;
        int restV = bounds.height() - factorH;

        // Center the scaled image inside the bounds
        canvas.translate(bounds.left, bounds.top);
        // Splits the spare space evenly on both sides; an odd remainder rounds up, so restV of 5
        // shifts by 3.
        canvas.translate(Math.round(restH / 2.0f), Math.round(restV / 2.0f));

        // Clips to the scaled view box, so anything drawn past 74 by 33 logo units times factor
        // does not spill into the rest of the bounds.
        canvas.clipRect(0, 0, factorW, factorH);

        // Moves the view box's min corner to the origin; with min x and y both 0 this translation
        // is zero.
        canvas.translate(-Math.round(viewBox[0] * factor), -Math.round(viewBox[1] * factor));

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
        matrix.reset();
        // Offsets every shape by one logo unit in x and y, still scaled by factor. For example,
        // the first rectangle spans 23 to 73 across, which stays inside the 74-unit-wide box.
        matrix.postTranslate(1 * factor, 1 * factor);
        // Inner save for the translation matrix, undone by the first of the two final restores.
        canvas.save();
        canvas.concat(matrix);
        paint.setAlpha(255);
        paint.setShader(null);
        // setColor also sets the paint's alpha from the color's top byte, so each later setAlpha
        // has to come after setColor to take effect.
        paint.setColor(0xff00d4ff);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        // Filled rectangle covering logo units 22 to 72 across and 4 to 24 down, before the
        // one-unit offset; it sits behind the glyph shapes drawn later.
        canvas.drawRect(22 * factor, 4 * factor, 72 * factor, 24 * factor, paint);
        paint.setColor(0xff00bce3);
        paint.setAlpha(255);
        // Stroke width is in canvas units and is not multiplied by factor, so the outline stays
        // 0.5 wide at any drawable size rather than growing with it.
        paint.setStrokeWidth(0.5f);
        paint.setStyle(Paint.Style.STROKE);
        // Strokes the same rectangle over its fill; the stroke is centered on the edge, so half of
        // it lies outside the filled area.
        canvas.drawRect(22 * factor, 4 * factor, 72 * factor, 24 * factor, paint);
        paint.setAlpha(255);
        paint.setAlpha(255);
        // Closed outline spanning logo x 0 to 28 and y 0 to 30, symmetric about x 14. It is
        // filled, then stroked with the same path.
        path.reset();
        path.moveTo(0.0002f * factor, 3.967999f * factor);
        path.lineTo(2.027153f * factor, 23.887838f * factor);
        path.cubicTo(2.027153f * factor, 23.887838f * factor,
            7.580529f * factor, 28.43685f * factor,
            14.0002f * factor, 30.0f * factor);
        path.cubicTo(20.41987f * factor, 28.43685f * factor,
            25.973248f * factor, 23.887838f * factor,
            25.973248f * factor, 23.887838f * factor);
        path.lineTo(28.0002f * factor, 3.967999f * factor);
        path.cubicTo(21.242704f * factor, 1.322667f * factor,
            14.0002f * factor, 0.0f * factor,
            14.0002f * factor, 0.0f * factor);
        path.cubicTo(14.0002f * factor, 0.0f * factor,
            6.756709f * factor, 1.322667f * factor,
            0.0002f * factor, 3.967999f * factor);
        path.close();
        // moveTo after close starts a new, empty contour at the start point; it adds no visible
        // geometry to the fill or the stroke.
        path.moveTo(0.0002f * factor, 3.967999f * factor);
        paint.setShader(null);
        paint.setColor(0xffffbb00);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setColor(0xfff6a623);
        paint.setAlpha(255);
        paint.setStrokeWidth(0.5f);
        // Round cap stays set on the paint for every later stroke in this and subsequent draw
        // calls.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
        // Highlight shape over the top and left of the previous outline, following its upper edges
        // and returning along an inner curve.
        path.reset();
        path.moveTo(2.131185f * factor, 23.971327f * factor);
        path.cubicTo(2.062497f * factor, 23.916954f * factor,
            2.026953f * factor, 23.887838f * factor,
            2.026953f * factor, 23.887838f * factor);
        path.lineTo(0.0f * factor, 3.967999f * factor);
        path.cubicTo(6.756509f * factor, 1.322667f * factor,
            14.0f * factor, 0.0f * factor,
            14.0f * factor, 0.0f * factor);
        path.cubicTo(14.0f * factor, 0.0f * factor,
            21.242504f * factor, 1.322667f * factor,
            28.0f * factor, 3.967999f * factor);
        path.lineTo(27.988373f * factor, 4.082257f * factor);
        path.cubicTo(26.712177f * factor, 4.331305f * factor,
            11.734498f * factor, 7.567048f * factor,
            2.160889f * factor, 23.92044f * factor);
        path.cubicTo(2.150945f * factor, 23.937426f * factor,
            2.141044f * factor, 23.954388f * factor,
            2.131185f * factor, 23.971327f * factor);
        path.close();
        path.moveTo(2.131185f * factor, 23.971327f * factor);
        paint.setShader(null);
        paint.setColor(0xffffffff);
        // Alpha 51 out of 255, about 20 percent, so the white overlay only lightens the shape
        // beneath it.
        paint.setAlpha(51);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
        // Left half of the earlier outline, from the top point at x 14 down the left side to the
        // bottom point and straight back up the center line.
        path.reset();
        path.moveTo(14.0f * factor, 0.0f * factor);
        path.cubicTo(13.999891f * factor, 2e-05f * factor,
            6.756458f * factor, 1.322686f * factor,
            0.0f * factor, 3.967999f * factor);
        path.lineTo(2.026953f * factor, 23.887838f * factor);
        path.cubicTo(2.026953f * factor, 23.887838f * factor,
            7.580329f * factor, 28.43685f * factor,
            14.0f * factor, 30.0f * factor);
        path.lineTo(14.0f * factor, -0.0f * factor);
        path.close();
        path.moveTo(14.0f * factor, 0.0f * factor);
        paint.setShader(null);
        paint.setColor(0xffffffff);
        // Alpha 76 out of 255, about 30 percent; this overlaps the previous 20 percent layer where
        // the two shapes meet, so that area is lightened twice.
        paint.setAlpha(76);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
        // Closed curved shape filled opaque white and then stroked in another color. It is drawn
        // last among the left-hand shapes, so it sits on top of the translucent layers.
        path.reset();
        path.moveTo(20.409977f * factor, 9.596017f * factor);
        path.cubicTo(19.623293f * factor, 8.801328f * factor,
            18.3478f * factor, 8.801328f * factor,
            17.561098f * factor, 9.596017f * factor);
        path.lineTo(12.575577f * factor, 14.632152f * factor);
        path.cubicTo(12.182874f * factor, 15.028843f * factor,
            11.543857f * factor, 15.028843f * factor,
            11.151137f * factor, 14.632152f * factor);
        path.lineTo(10.438918f * factor, 13.912699f * factor);
        path.cubicTo(9.652217f * factor, 13.11801f * factor,
            8.376724f * factor, 13.11801f * factor,
            7.590039f * factor, 13.912699f * factor);
        path.cubicTo(6.803323f * factor, 14.707389f * factor,
            6.803323f * factor, 15.995819f * factor,
            7.590024f * factor, 16.790508f * factor);
        path.lineTo(8.302243f * factor, 17.50996f * factor);
        path.cubicTo(10.26897f * factor, 19.496677f * factor,
            13.45768f * factor, 19.496677f * factor,
            15.424439f * factor, 17.509977f * factor);
        path.lineTo(20.40996f * factor, 12.473843f * factor);
        path.cubicTo(21.196676f * factor, 11.679137f * factor,
            21.196676f * factor, 10.390707f * factor,
            20.409977f * factor, 9.596017f * factor);
        path.lineTo(20.409977f * factor, 9.596017f * factor);
        path.close();
        path.moveTo(20.409977f * factor, 9.596017f * factor);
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
        paint.setAlpha(255);
        // Several glyph contours are collected in one path, each closed and followed by a moveTo
        // to its own start. They are painted together with a single fill and stroke.
        path.reset();
        path.moveTo(42.273f * factor, 14.117f * factor);
        path.lineTo(42.273f * factor, 9.497f * factor);
        path.lineTo(33.924f * factor, 9.497f * factor);
        path.lineTo(33.924f * factor, 10.498f * factor);
        path.lineTo(41.217f * factor, 10.498f * factor);
        path.lineTo(41.217f * factor, 13.116f * factor);
        path.lineTo(35.486f * factor, 13.116f * factor);
        path.lineTo(35.486f * factor, 11.62f * factor);
        path.lineTo(34.43f * factor, 11.62f * factor);
        path.lineTo(34.43f * factor, 17.351f * factor);
        path.cubicTo(34.43f * factor, 18.297f * factor,
            34.881f * factor, 18.781f * factor,
            35.794f * factor, 18.781f * factor);
        path.lineTo(41.899f * factor, 18.781f * factor);
        path.cubicTo(42.339f * factor, 18.759f * factor,
            42.691f * factor, 18.627f * factor,
            42.955f * factor, 18.385f * factor);
        path.cubicTo(43.175f * factor, 18.132f * factor,
            43.362f * factor, 17.307f * factor,
            43.494f * factor, 15.921f * factor);
        path.lineTo(42.471f * factor, 15.591f * factor);
        path.cubicTo(42.416f * factor, 16.746f * factor,
            42.306f * factor, 17.406f * factor,
            42.13f * factor, 17.571f * factor);
        path.cubicTo(41.976f * factor, 17.703f * factor,
            41.8f * factor, 17.769f * factor,
            41.613f * factor, 17.769f * factor);
        path.lineTo(36.091f * factor, 17.769f * factor);
        path.cubicTo(35.684f * factor, 17.769f * factor,
            35.486f * factor, 17.56f * factor,
            35.486f * factor, 17.153f * factor);
        path.lineTo(35.486f * factor, 14.117f * factor);
        path.lineTo(42.273f * factor, 14.117f * factor);
        path.close();
        path.moveTo(42.273f * factor, 14.117f * factor);
        // Next contour starts here; since it follows a moveTo, it is not joined to the previous
        // closed contour.
        path.moveTo(50.776f * factor, 9.057f * factor);
        path.cubicTo(50.765f * factor, 11.169f * factor,
            50.611f * factor, 12.896f * factor,
            50.303f * factor, 14.227f * factor);
        path.cubicTo(49.907f * factor, 15.811f * factor,
            49.093f * factor, 17.142f * factor,
            47.839f * factor, 18.22f * factor);
        path.lineTo(48.543f * factor, 19.078f * factor);
        path.cubicTo(50.017f * factor, 17.846f * factor,
            50.952f * factor, 16.295f * factor,
            51.348f * factor, 14.403f * factor);
        path.lineTo(51.436f * factor, 13.974f * factor);
        path.cubicTo(52.03f * factor, 15.954f * factor,
            52.866f * factor, 17.648f * factor,
            53.955f * factor, 19.056f * factor);
        path.lineTo(54.703f * factor, 18.176f * factor);
        path.cubicTo(53.295f * factor, 16.57f * factor,
            52.305f * factor, 14.414f * factor,
            51.733f * factor, 11.708f * factor);
        path.cubicTo(51.799f * factor, 10.894f * factor,
            51.832f * factor, 10.003f * factor,
            51.832f * factor, 9.057f * factor);
        path.lineTo(50.776f * factor, 9.057f * factor);
        path.close();
        path.moveTo(50.776f * factor, 9.057f * factor);
        path.moveTo(45.903f * factor, 9.068f * factor);
        path.lineTo(45.177f * factor, 9.783f * factor);
        path.cubicTo(45.958f * factor, 10.355f * factor,
            46.563f * factor, 10.905f * factor,
            47.003f * factor, 11.422f * factor);
        path.lineTo(47.718f * factor, 10.696f * factor);
        path.cubicTo(47.223f * factor, 10.146f * factor,
            46.618f * factor, 9.607f * factor,
            45.903f * factor, 9.068f * factor);
        path.lineTo(45.903f * factor, 9.068f * factor);
        path.close();
        path.moveTo(45.903f * factor, 9.068f * factor);
        path.moveTo(44.451f * factor, 12.258f * factor);
        path.lineTo(44.451f * factor, 13.259f * factor);
        path.lineTo(45.991f * factor, 13.259f * factor);
        path.lineTo(45.991f * factor, 17.197f * factor);
        path.cubicTo(45.991f * factor, 17.428f * factor,
            45.892f * factor, 17.615f * factor,
            45.705f * factor, 17.769f * factor);
        path.lineTo(46.101f * factor, 18.704f * factor);
        path.cubicTo(46.904f * factor, 18.176f * factor,
            47.652f * factor, 17.593f * factor,
            48.356f * factor, 16.944f * factor);
        path.lineTo(48.092f * factor, 15.866f * factor);
        path.cubicTo(47.696f * factor, 16.24f * factor,
            47.333f * factor, 16.57f * factor,
            46.992f * factor, 16.856f * factor);
        path.lineTo(46.992f * factor, 12.258f * factor);
        path.lineTo(44.451f * factor, 12.258f * factor);
        path.close();
        path.moveTo(44.451f * factor, 12.258f * factor);
        path.moveTo(62.183f * factor, 10.432f * factor);
        path.lineTo(62.183f * factor, 17.736f * factor);
        path.lineTo(60.896f * factor, 17.736f * factor);
        path.lineTo(60.896f * factor, 12.093f * factor);
        path.lineTo(59.873f * factor, 12.093f * factor);
        path.lineTo(59.873f * factor, 17.736f * factor);
        path.lineTo(58.839f * factor, 17.736f * factor);
        path.lineTo(58.839f * factor, 18.759f * factor);
        path.lineTo(65.637f * factor, 18.759f * factor);
        path.lineTo(65.637f * factor, 17.736f * factor);
        path.lineTo(63.25f * factor, 17.736f * factor);
        path.lineTo(63.25f * factor, 14.238f * factor);
        path.lineTo(65.263f * factor, 14.238f * factor);
        path.lineTo(65.263f * factor, 13.259f * factor);
        path.lineTo(63.25f * factor, 13.259f * factor);
        path.lineTo(63.25f * factor, 10.432f * factor);
        path.lineTo(65.417f * factor, 10.432f * factor);
        path.lineTo(65.417f * factor, 9.409f * factor);
        path.lineTo(59.18f * factor, 9.409f * factor);
        path.lineTo(59.18f * factor, 10.432f * factor);
        path.lineTo(62.183f * factor, 10.432f * factor);
        path.close();
        path.moveTo(62.183f * factor, 10.432f * factor);
        path.moveTo(56.947f * factor, 9.068f * factor);
        path.lineTo(56.221f * factor, 9.761f * factor);
        path.cubicTo(56.969f * factor, 10.344f * factor,
            57.563f * factor, 10.894f * factor,
            57.992f * factor, 11.422f * factor);
        path.lineTo(58.707f * factor, 10.696f * factor);
        path.cubicTo(58.223f * factor, 10.157f * factor,
            57.629f * factor, 9.618f * factor,
            56.947f * factor, 9.068f * factor);
        path.lineTo(56.947f * factor, 9.068f * factor);
        path.close();
        path.moveTo(56.947f * factor, 9.068f * factor);
        path.moveTo(55.44f * factor, 12.258f * factor);
        path.lineTo(55.44f * factor, 13.259f * factor);
        path.lineTo(56.958f * factor, 13.259f * factor);
        path.lineTo(56.958f * factor, 17.197f * factor);
        path.cubicTo(56.958f * factor, 17.417f * factor,
            56.859f * factor, 17.604f * factor,
            56.683f * factor, 17.758f * factor);
        path.lineTo(57.079f * factor, 18.704f * factor);
        path.cubicTo(57.827f * factor, 18.198f * factor,
            58.531f * factor, 17.626f * factor,
            59.191f * factor, 16.988f * factor);
        path.lineTo(58.916f * factor, 15.877f * factor);
        path.cubicTo(58.575f * factor, 16.207f * factor,
            58.256f * factor, 16.515f * factor,
            57.959f * factor, 16.779f * factor);
        path.lineTo(57.959f * factor, 12.258f * factor);
        path.lineTo(55.44f * factor, 12.258f * factor);
        path.close();
        path.moveTo(55.44f * factor, 12.258f * factor);
        // Even-odd filling makes any region covered by two overlapping contours count as outside,
        // so overlaps show as holes rather than solid areas.
        path.setFillType(Path.FillType.EVEN_ODD);
        paint.setShader(null);
        paint.setColor(0xff00bce3);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        // First pass over the glyph path: fill and then stroke in the same opaque color. The fill
        // is covered again by the white pass below, but the outer half of the stroke remains
        // visible.
        canvas.drawPath(path, paint);
        paint.setColor(0xff00bce3);
        paint.setAlpha(255);
        paint.setStrokeWidth(0.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
        // Rebuilds the same contours as the glyph path above for a white fill on top of it.
        // Path.reset does not change the fill type, so the path stays even-odd from here on,
        // including for the first shapes on the next draw call.
        path.reset();
        path.moveTo(42.273f * factor, 14.117f * factor);
        path.lineTo(42.273f * factor, 9.497f * factor);
        path.lineTo(33.924f * factor, 9.497f * factor);
        path.lineTo(33.924f * factor, 10.498f * factor);
        path.lineTo(41.217f * factor, 10.498f * factor);
        path.lineTo(41.217f * factor, 13.116f * factor);
        path.lineTo(35.486f * factor, 13.116f * factor);
        path.lineTo(35.486f * factor, 11.62f * factor);
        path.lineTo(34.43f * factor, 11.62f * factor);
        path.lineTo(34.43f * factor, 17.351f * factor);
        path.cubicTo(34.43f * factor, 18.297f * factor,
            34.881f * factor, 18.781f * factor,
            35.794f * factor, 18.781f * factor);
        path.lineTo(41.899f * factor, 18.781f * factor);
        path.cubicTo(42.339f * factor, 18.759f * factor,
            42.691f * factor, 18.627f * factor,
            42.955f * factor, 18.385f * factor);
        path.cubicTo(43.175f * factor, 18.132f * factor,
            43.362f * factor, 17.307f * factor,
            43.494f * factor, 15.921f * factor);
        path.lineTo(42.471f * factor, 15.591f * factor);
        path.cubicTo(42.416f * factor, 16.746f * factor,
            42.306f * factor, 17.406f * factor,
            42.13f * factor, 17.571f * factor);
        path.cubicTo(41.976f * factor, 17.703f * factor,
            41.8f * factor, 17.769f * factor,
            41.613f * factor, 17.769f * factor);
        path.lineTo(36.091f * factor, 17.769f * factor);
        path.cubicTo(35.684f * factor, 17.769f * factor,
            35.486f * factor, 17.56f * factor,
            35.486f * factor, 17.153f * factor);
        path.lineTo(35.486f * factor, 14.117f * factor);
        path.lineTo(42.273f * factor, 14.117f * factor);
        path.close();
        path.moveTo(42.273f * factor, 14.117f * factor);
        path.moveTo(50.776f * factor, 9.057f * factor);
        path.cubicTo(50.765f * factor, 11.169f * factor,
            50.611f * factor, 12.896f * factor,
            50.303f * factor, 14.227f * factor);
        path.cubicTo(49.907f * factor, 15.811f * factor,
            49.093f * factor, 17.142f * factor,
            47.839f * factor, 18.22f * factor);
        path.lineTo(48.543f * factor, 19.078f * factor);
        path.cubicTo(50.017f * factor, 17.846f * factor,
            50.952f * factor, 16.295f * factor,
            51.348f * factor, 14.403f * factor);
        path.lineTo(51.436f * factor, 13.974f * factor);
        path.cubicTo(52.03f * factor, 15.954f * factor,
            52.866f * factor, 17.648f * factor,
            53.955f * factor, 19.056f * factor);
        path.lineTo(54.703f * factor, 18.176f * factor);
        path.cubicTo(53.295f * factor, 16.57f * factor,
            52.305f * factor, 14.414f * factor,
            51.733f * factor, 11.708f * factor);
        path.cubicTo(51.799f * factor, 10.894f * factor,
            51.832f * factor, 10.003f * factor,
            51.832f * factor, 9.057f * factor);
        path.lineTo(50.776f * factor, 9.057f * factor);
        path.close();
        path.moveTo(50.776f * factor, 9.057f * factor);
        path.moveTo(45.903f * factor, 9.068f * factor);
        path.lineTo(45.177f * factor, 9.783f * factor);
        path.cubicTo(45.958f * factor, 10.355f * factor,
            46.563f * factor, 10.905f * factor,
            47.003f * factor, 11.422f * factor);
        path.lineTo(47.718f * factor, 10.696f * factor);
        path.cubicTo(47.223f * factor, 10.146f * factor,
            46.618f * factor, 9.607f * factor,
            45.903f * factor, 9.068f * factor);
        path.lineTo(45.903f * factor, 9.068f * factor);
        path.close();
        path.moveTo(45.903f * factor, 9.068f * factor);
        path.moveTo(44.451f * factor, 12.258f * factor);
        path.lineTo(44.451f * factor, 13.259f * factor);
        path.lineTo(45.991f * factor, 13.259f * factor);
        path.lineTo(45.991f * factor, 17.197f * factor);
        path.cubicTo(45.991f * factor, 17.428f * factor,
            45.892f * factor, 17.615f * factor,
            45.705f * factor, 17.769f * factor);
        path.lineTo(46.101f * factor, 18.704f * factor);
        path.cubicTo(46.904f * factor, 18.176f * factor,
            47.652f * factor, 17.593f * factor,
            48.356f * factor, 16.944f * factor);
        path.lineTo(48.092f * factor, 15.866f * factor);
        path.cubicTo(47.696f * factor, 16.24f * factor,
            47.333f * factor, 16.57f * factor,
            46.992f * factor, 16.856f * factor);
        path.lineTo(46.992f * factor, 12.258f * factor);
        path.lineTo(44.451f * factor, 12.258f * factor);
        path.close();
        path.moveTo(44.451f * factor, 12.258f * factor);
        path.moveTo(62.183f * factor, 10.432f * factor);
        path.lineTo(62.183f * factor, 17.736f * factor);
        path.lineTo(60.896f * factor, 17.736f * factor);
        path.lineTo(60.896f * factor, 12.093f * factor);
        path.lineTo(59.873f * factor, 12.093f * factor);
        path.lineTo(59.873f * factor, 17.736f * factor);
        path.lineTo(58.839f * factor, 17.736f * factor);
        path.lineTo(58.839f * factor, 18.759f * factor);
        path.lineTo(65.637f * factor, 18.759f * factor);
        path.lineTo(65.637f * factor, 17.736f * factor);
        path.lineTo(63.25f * factor, 17.736f * factor);
        path.lineTo(63.25f * factor, 14.238f * factor);
        path.lineTo(65.263f * factor, 14.238f * factor);
        path.lineTo(65.263f * factor, 13.259f * factor);
        path.lineTo(63.25f * factor, 13.259f * factor);
        path.lineTo(63.25f * factor, 10.432f * factor);
        path.lineTo(65.417f * factor, 10.432f * factor);
        path.lineTo(65.417f * factor, 9.409f * factor);
        path.lineTo(59.18f * factor, 9.409f * factor);
        path.lineTo(59.18f * factor, 10.432f * factor);
        path.lineTo(62.183f * factor, 10.432f * factor);
        path.close();
        path.moveTo(62.183f * factor, 10.432f * factor);
        path.moveTo(56.947f * factor, 9.068f * factor);
        path.lineTo(56.221f * factor, 9.761f * factor);
        path.cubicTo(56.969f * factor, 10.344f * factor,
            57.563f * factor, 10.894f * factor,
            57.992f * factor, 11.422f * factor);
        path.lineTo(58.707f * factor, 10.696f * factor);
        path.cubicTo(58.223f * factor, 10.157f * factor,
            57.629f * factor, 9.618f * factor,
            56.947f * factor, 9.068f * factor);
        path.lineTo(56.947f * factor, 9.068f * factor);
        path.close();
        path.moveTo(56.947f * factor, 9.068f * factor);
        path.moveTo(55.44f * factor, 12.258f * factor);
        path.lineTo(55.44f * factor, 13.259f * factor);
        path.lineTo(56.958f * factor, 13.259f * factor);
        path.lineTo(56.958f * factor, 17.197f * factor);
        path.cubicTo(56.958f * factor, 17.417f * factor,
            56.859f * factor, 17.604f * factor,
            56.683f * factor, 17.758f * factor);
        path.lineTo(57.079f * factor, 18.704f * factor);
        path.cubicTo(57.827f * factor, 18.198f * factor,
            58.531f * factor, 17.626f * factor,
            59.191f * factor, 16.988f * factor);
        path.lineTo(58.916f * factor, 15.877f * factor);
        path.cubicTo(58.575f * factor, 16.207f * factor,
            58.256f * factor, 16.515f * factor,
            57.959f * factor, 16.779f * factor);
        path.lineTo(57.959f * factor, 12.258f * factor);
        path.lineTo(55.44f * factor, 12.258f * factor);
        path.close();
        path.moveTo(55.44f * factor, 12.258f * factor);
        // Sets even-odd again for this rebuilt path, so overlapping contours leave the same holes
        // as in the colored pass beneath.
        path.setFillType(Path.FillType.EVEN_ODD);
        paint.setShader(null);
        paint.setColor(0xffffffff);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        // White fill covers the interior of the colored fill and the inner half of the colored
        // stroke, leaving a thin colored edge around each glyph.
        canvas.drawPath(path, paint);
        // Pops the one-unit translation matrix; the next restore pops the clip, the centering and
        // the bounds translation.
        canvas.restore();
        canvas.restore();
    }

    /**
     * Ignores the requested alpha; draw sets every alpha itself, so a caller's value never reaches
     * the paint.
     */
    @Override
    public void setAlpha(int alpha) {}

    /**
     * Ignores the filter; the shared paint never receives it, so the colors are always drawn as
     * given in draw.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {}

    /**
     * Returns the constant 0 regardless of what draw paints or what alpha was requested.
     */
    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * With width 22 and height 10, draw takes the width-limited branch. factor is 22 / 74, about
     * 0.297, giving a scaled box of 22 by 10 after rounding and no spare space.
     */
    @Override
    public int getMinimumHeight() {
        return 10;
    }

    /**
     * Twenty-two is close to the view box's 74 to 33 ratio applied to the minimum height of 10,
     * since 10 times 74 / 33 is about 22.4.
     */
    @Override
    public int getMinimumWidth() {
        return 22;
    }

}
