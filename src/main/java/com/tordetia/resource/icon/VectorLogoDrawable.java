/*
 * Renders a fixed vector logo onto a Canvas, scaled to fit the drawable's bounds while keeping the
 * 92 by 33 view box aspect ratio. The single draw method first computes one uniform scale factor.
 * It then centers and clips the scaled view box inside the bounds, pushes nested translations, and
 * fills and strokes a sequence of rectangles and paths whose coordinates are multiplied by that
 * factor. One Matrix, Path and Paint held in fields are reset and reused for each shape and each
 * call, so settings one shape leaves on the Paint or Path carry into later ones. The minimum size
 * getters report a size close to the view box ratio.
 */
package com.tordetia.resource.icon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Geometry and colors are literals inside draw rather than fields, so changing the picture means
 * editing that method. The fields hold the view box and the objects that draw mutates.
 */
public class VectorLogoDrawable extends Drawable {

  /**
   * The view box is laid out as {minX, minY, width, height} in logo units. draw reads indexes 2
   * and 3 as the size used for scaling, and indexes 0 and 1 as the origin shifted to the top-left
   * of the clipped area. Path and rectangle coordinates in draw are in these units.
   */
  private static final float[] viewBox = new float[] { 0f, 0f, 92f, 33f };

  private RectF tempRect = new RectF();
  /**
   * Rebuilt with reset and postTranslate before each group, so only a pure translation is ever
   * concatenated onto the canvas. Reusing it means no Matrix is allocated inside draw.
   */
  private Matrix matrix = new Matrix();
  /**
   * Reused for every outline, and each shape calls reset first to drop the previous shape's
   * segments. Android's Path.reset keeps the fill type, so the even-odd setting applied partway
   * through draw stays in force for the later paths and for later draw calls.
   */
  private Path path = new Path();
  /**
   * Shared by all shapes and carried over between draw calls. Each fill step clears the shader and
   * sets color, alpha and style. Stroke width and stroke cap are set only by some shapes and
   * otherwise keep whatever the last setter left.
   */
  private Paint paint = new Paint();

  /**
   * Draws the whole logo in one pass: it validates sizes, fits and centers the view box inside
   * getBounds(), then draws two translated groups of shapes. Canvas state is saved three times and
   * restored three times, so the caller's canvas matrix and clip are unchanged afterwards. An
   * early return can happen only before the first save.
   */
  @Override
  public void draw(Canvas canvas) {

    // anti alias
    paint.setAntiAlias(true);

    // view box and size
    float viewportWidth = viewBox[2];
    float viewportHeight = viewBox[3];
    // getBounds() returns the rectangle assigned by the host. Its left and top can be nonzero,
    // which is why draw translates by them below rather than assuming the origin.
    Rect dest = getBounds();

    // Guards the divisions that follow: a zero view box size would make viewportRatio infinite or
    // NaN and scaleFactor meaningless. With the 92 by 33 view box this check passes.
    if (viewportHeight <= 0 || viewportWidth <= 0) return;
    // Empty or inverted bounds draw nothing. Both checks return before canvas.save(), so no
    // unmatched save is left on the canvas.
    if (dest.width() <= 0 || dest.height() <= 0) return;

    // Outermost save, paired with the last restore in draw. It undoes the centering translations
    // and the clip once drawing is done.
    canvas.save();

    // scale viewport to hit at least two borders
    float scaleFactor;
    // Aspect ratios are compared as floats; for this view box, viewportRatio is 92 / 33, about
    // 2.788.
    float viewportRatio = viewportWidth / viewportHeight;
    // Both ints are cast to float before dividing, so bounds of 100 by 40 give 2.5 instead of the
    // integer 2.
    float destRatio = (float) dest.width() / (float) dest.height();
    // Picks the scale so the view box touches the bounds on the limiting side. Bounds wider than
    // the view box ratio are height-limited: for 200 by 50, destRatio 4.0 exceeds 2.788 and
    // scaleFactor = 50 / 33 ≈ 1.515. Otherwise they are width-limited: for 92 by 66, destRatio ≈
    // 1.394 and scaleFactor = 92 / 92 = 1. Equal ratios take the width branch, which yields the
    // same factor either way.
    if (destRatio > viewportRatio)
      scaleFactor = dest.height() / viewportHeight;
    else scaleFactor = dest.width() / viewportWidth;
    // Scaled view box size in whole pixels. For 200 by 50 bounds, height is round(1.515 × 33) = 50
    // and width is round(1.515 × 92) = round(139.39) = 139. The rounded values feed the clip and
    // centering offsets, while the shapes themselves use the unrounded scaleFactor.
    int adjustedHeight = Math.round(scaleFactor * viewportHeight);
    int adjustedWidth = Math.round(scaleFactor * viewportWidth);

    // center view within the bounds
    int horizontalSpace = dest.width() - adjustedWidth;
    // Leftover space on each axis. The limiting axis normally ends up with 0, because its scaled
    // size is rounded back to the bounds size. For 200 by 50 bounds: horizontal 200 − 139 = 61,
    // vertical 50 − 50 = 0.
    int verticalSpace = dest.height() - adjustedHeight;
    // Moves the origin to the bounds' top-left corner, so all later coordinates are relative to
    // the drawable rather than to the canvas.
    canvas.translate(dest.left, dest.top);
    // Splits the leftover space to center the view box. Math.round on a float rounds halves up, so
    // 61 / 2 = 30.5 becomes 31: the odd pixel of slack ends up on the left or top side, leaving 30
    // on the right.
    canvas.translate(Math.round(horizontalSpace / 2f), Math.round(verticalSpace / 2f));

    // clip and shift to the view box origin
    canvas.clipRect(0, 0, adjustedWidth, adjustedHeight);
    // The clip is applied first, in view-box-relative pixels. This line then shifts by the scaled
    // view box origin, so point (minX, minY) lands at the clip's top-left. With the origin at (0,
    // 0) the shift is zero; a nonzero origin would crop the shapes to the part of the view box
    // starting there.
    canvas.translate(-Math.round(viewBox[0] * scaleFactor), -Math.round(viewBox[1] * scaleFactor));

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    // First group transform. reset discards the translation left from the previous draw call, then
    // a translation of (1, 1) view box units is applied. The offset is multiplied by scaleFactor
    // because the path coordinates are already in pixels, not units; the matrix itself never
    // scales.
    matrix.reset();
    matrix.postTranslate(1.0f* scaleFactor, 1.0f* scaleFactor);
    // Undone by the second-to-last restore in draw, after the last shape. Everything drawn until
    // then sits one unit right and one unit down.
    canvas.save();
    // concat composes with the centering translation already on the canvas instead of replacing
    // it, so the offsets add up.
    canvas.concat(matrix);

    /* default values */
    paint.setAlpha(255);

    // Second, nested group: a translation of (22, 4) units applied on top of the (1, 1) above, so
    // its shapes start at view box point (23, 5).
    matrix.reset();
    matrix.postTranslate(22.0f* scaleFactor, 4.0f* scaleFactor);
    // Saved separately so that the restore after the white path pops only this (22, 4) shift. The
    // shapes that follow then fall back to the (1, 1) group.
    canvas.save();
    canvas.concat(matrix);

    /* default values */
    paint.setAlpha(255);

    /* color */paint.setShader(null);
    // Opaque fill color for the rectangle; the top byte 0xff of the ARGB value is the alpha.
    paint.setColor(0xff00D4FF);
    paint.setAlpha(255);
    /* style */paint.setStyle(Paint.Style.FILL);
    // A 68 by 20 unit rectangle whose top-left is the group origin. In view box terms it spans
    // (23, 5) to (91, 25), inside the 92 by 33 box; with scaleFactor 1.515 it covers about 103 by
    // 30 pixels.
    canvas.drawRect(0f* scaleFactor, 0f* scaleFactor, 68.0f* scaleFactor, 20.0f* scaleFactor, paint);
    /* color */paint.setColor(0xff00BCE3);
    // Alpha is set after setColor because setColor also overwrites the alpha channel from its ARGB
    // value. The order of these two calls decides the final alpha.
    paint.setAlpha(255);
    /* strokeWidth */ paint.setStrokeWidth(0.5f);
    /* style */paint.setStyle(Paint.Style.STROKE);
    // Outline pass over the same rectangle. Stroke width 0.5 is in pixels and is not multiplied by
    // scaleFactor, so the outline stays the same thickness at any size, lying half inside and half
    // outside the fill's edge.
    canvas.drawRect(0f* scaleFactor, 0f* scaleFactor, 68.0f* scaleFactor, 20.0f* scaleFactor, paint);

    /* default values */
    paint.setAlpha(255);

    /* pathData */
    path.reset();
    // Coordinates are multiplied by scaleFactor one by one instead of scaling the canvas, so the
    // path is built in pixel space relative to the (23, 5) group origin. The outline is made of
    // several closed subpaths, each begun with moveTo and ended with close.
    path.moveTo(14.040039f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(13.443848f* scaleFactor,7.232422f* scaleFactor);
    path.lineTo(14.82959f* scaleFactor,11.921387f* scaleFactor);
    path.lineTo(14.92627f* scaleFactor,12.351074f* scaleFactor);
    path.lineTo(14.958496f* scaleFactor,12.351074f* scaleFactor);
    path.lineTo(15.049805f* scaleFactor,11.932129f* scaleFactor);
    path.lineTo(16.440918f* scaleFactor,7.232422f* scaleFactor);
    path.lineTo(15.850098f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(15.850098f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(18.70752f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(18.70752f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(18.052246f* scaleFactor,7.210938f* scaleFactor);
    path.lineTo(15.748047f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(14.136719f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(11.827148f* scaleFactor,7.210938f* scaleFactor);
    path.lineTo(11.182617f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(11.182617f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(14.040039f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(14.040039f* scaleFactor,7.125f* scaleFactor);
    path.close();
    // Consecutive moveTo calls collapse into the last one, so this pair simply starts the next
    // subpath at (24.23, 10.56) units.
    path.moveTo(14.040039f* scaleFactor,7.125f* scaleFactor);
    path.moveTo(24.234375f* scaleFactor,10.5625f* scaleFactor);
    path.lineTo(21.586426f* scaleFactor,10.5625f* scaleFactor);
    path.lineTo(21.586426f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(24.11084f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(24.180664f* scaleFactor,11.862305f* scaleFactor);
    path.lineTo(25.373047f* scaleFactor,11.862305f* scaleFactor);
    path.lineTo(25.373047f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(19.185547f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(19.185547f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(20.018066f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(20.018066f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(19.185547f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(19.185547f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(20.018066f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(25.362305f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(25.362305f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(24.15918f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(24.089355f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(21.586426f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(21.586426f* scaleFactor,9.354004f* scaleFactor);
    path.lineTo(24.234375f* scaleFactor,9.354004f* scaleFactor);
    path.lineTo(24.234375f* scaleFactor,10.5625f* scaleFactor);
    path.close();
    path.moveTo(24.234375f* scaleFactor,10.5625f* scaleFactor);
    // This subpath mixes lineTo with cubicTo. Each cubicTo takes two control points and an end
    // point, all scaled the same way, and starts from the previous segment's end point.
    path.moveTo(29.723633f* scaleFactor,6.179688f* scaleFactor);
    path.cubicTo(30.611658f* scaleFactor,6.179688f* scaleFactor,31.308104f* scaleFactor,6.382892f* scaleFactor,31.812988f* scaleFactor,6.789307f* scaleFactor);
    path.cubicTo(32.317875f* scaleFactor,7.195722f* scaleFactor,32.570312f* scaleFactor,7.756995f* scaleFactor,32.570312f* scaleFactor,8.473145f* scaleFactor);
    path.cubicTo(32.570312f* scaleFactor,8.867026f* scaleFactor,32.464684f* scaleFactor,9.208982f* scaleFactor,32.253418f* scaleFactor,9.499023f* scaleFactor);
    path.cubicTo(32.042152f* scaleFactor,9.789064f* scaleFactor,31.732424f* scaleFactor,10.0236f* scaleFactor,31.324219f* scaleFactor,10.202637f* scaleFactor);
    path.cubicTo(31.786135f* scaleFactor,10.338705f* scaleFactor,32.118244f* scaleFactor,10.565184f* scaleFactor,32.320557f* scaleFactor,10.88208f* scaleFactor);
    path.cubicTo(32.52287f* scaleFactor,11.198977f* scaleFactor,32.624023f* scaleFactor,11.591957f* scaleFactor,32.624023f* scaleFactor,12.061035f* scaleFactor);
    path.lineTo(32.624023f* scaleFactor,12.458496f* scaleFactor);
    path.cubicTo(32.624023f* scaleFactor,12.630372f* scaleFactor,32.65804f* scaleFactor,12.763753f* scaleFactor,32.726074f* scaleFactor,12.858643f* scaleFactor);
    path.cubicTo(32.79411f* scaleFactor,12.953532f* scaleFactor,32.9069f* scaleFactor,13.009929f* scaleFactor,33.064453f* scaleFactor,13.027832f* scaleFactor);
    path.lineTo(33.257812f* scaleFactor,13.054688f* scaleFactor);
    path.lineTo(33.257812f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(32.446777f* scaleFactor,14.0f* scaleFactor);
    path.cubicTo(31.93473f* scaleFactor,14.0f* scaleFactor,31.574871f* scaleFactor,13.862144f* scaleFactor,31.367188f* scaleFactor,13.586426f* scaleFactor);
    path.cubicTo(31.159504f* scaleFactor,13.310708f* scaleFactor,31.055664f* scaleFactor,12.95443f* scaleFactor,31.055664f* scaleFactor,12.517578f* scaleFactor);
    path.lineTo(31.055664f* scaleFactor,12.071777f* scaleFactor);
    path.cubicTo(31.055664f* scaleFactor,11.692218f* scaleFactor,30.95451f* scaleFactor,11.394126f* scaleFactor,30.752197f* scaleFactor,11.17749f* scaleFactor);
    path.cubicTo(30.549885f* scaleFactor,10.960855f* scaleFactor,30.264324f* scaleFactor,10.847168f* scaleFactor,29.895508f* scaleFactor,10.836426f* scaleFactor);
    path.lineTo(28.611816f* scaleFactor,10.836426f* scaleFactor);
    path.lineTo(28.611816f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(29.449707f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(29.449707f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(26.210938f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(26.210938f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(27.043457f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(27.043457f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(26.210938f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(26.210938f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(27.043457f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(29.723633f* scaleFactor,6.179688f* scaleFactor);
    path.close();
    path.moveTo(29.723633f* scaleFactor,6.179688f* scaleFactor);
    // This smaller closed subpath lies entirely inside the previous one (x 28.6 to 31.0 versus
    // 26.2 to 33.3 units). Under the even-odd fill type set below, it is left unfilled and shows
    // the rectangle underneath.
    path.moveTo(28.611816f* scaleFactor,9.62793f* scaleFactor);
    path.lineTo(29.696777f* scaleFactor,9.62793f* scaleFactor);
    path.cubicTo(30.133629f* scaleFactor,9.62793f* scaleFactor,30.461262f* scaleFactor,9.534832f* scaleFactor,30.679688f* scaleFactor,9.348633f* scaleFactor);
    path.cubicTo(30.898113f* scaleFactor,9.162434f* scaleFactor,31.007324f* scaleFactor,8.893882f* scaleFactor,31.007324f* scaleFactor,8.542969f* scaleFactor);
    path.cubicTo(31.007324f* scaleFactor,8.192056f* scaleFactor,30.899008f* scaleFactor,7.911866f* scaleFactor,30.682373f* scaleFactor,7.702393f* scaleFactor);
    path.cubicTo(30.465738f* scaleFactor,7.492919f* scaleFactor,30.14616f* scaleFactor,7.388184f* scaleFactor,29.723633f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(28.611816f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(28.611816f* scaleFactor,9.62793f* scaleFactor);
    path.close();
    path.moveTo(28.611816f* scaleFactor,9.62793f* scaleFactor);
    path.moveTo(33.768066f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(33.768066f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(37.006836f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(37.006836f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(36.168945f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(36.168945f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(37.006836f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(37.006836f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(33.768066f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(33.768066f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(34.605957f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(34.605957f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(33.768066f* scaleFactor,7.125f* scaleFactor);
    path.close();
    path.moveTo(33.768066f* scaleFactor,7.125f* scaleFactor);
    path.moveTo(37.603027f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(38.435547f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(38.435547f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(37.603027f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(37.603027f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(43.828125f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(43.828125f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(42.625f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(42.555176f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(40.003906f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(40.003906f* scaleFactor,9.541992f* scaleFactor);
    path.lineTo(42.743164f* scaleFactor,9.541992f* scaleFactor);
    path.lineTo(42.743164f* scaleFactor,10.750488f* scaleFactor);
    path.lineTo(40.003906f* scaleFactor,10.750488f* scaleFactor);
    path.lineTo(40.003906f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(40.841797f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(40.841797f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(37.603027f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(37.603027f* scaleFactor,13.060059f* scaleFactor);
    path.close();
    path.moveTo(37.603027f* scaleFactor,13.060059f* scaleFactor);
    path.moveTo(44.39209f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(44.39209f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(47.63086f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(47.63086f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(46.79297f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(46.79297f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(47.63086f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(47.63086f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(44.39209f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(44.39209f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(45.22998f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(45.22998f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(44.39209f* scaleFactor,7.125f* scaleFactor);
    path.close();
    path.moveTo(44.39209f* scaleFactor,7.125f* scaleFactor);
    path.moveTo(53.27588f* scaleFactor,10.5625f* scaleFactor);
    path.lineTo(50.62793f* scaleFactor,10.5625f* scaleFactor);
    path.lineTo(50.62793f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(53.152344f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(53.222168f* scaleFactor,11.862305f* scaleFactor);
    path.lineTo(54.41455f* scaleFactor,11.862305f* scaleFactor);
    path.lineTo(54.41455f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(48.22705f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(48.22705f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(49.05957f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(49.05957f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(48.22705f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(48.22705f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(49.05957f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(54.40381f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(54.40381f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(53.200684f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(53.13086f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(50.62793f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(50.62793f* scaleFactor,9.354004f* scaleFactor);
    path.lineTo(53.27588f* scaleFactor,9.354004f* scaleFactor);
    path.lineTo(53.27588f* scaleFactor,10.5625f* scaleFactor);
    path.close();
    path.moveTo(53.27588f* scaleFactor,10.5625f* scaleFactor);
    path.moveTo(58.770508f* scaleFactor,6.179688f* scaleFactor);
    path.cubicTo(59.726566f* scaleFactor,6.179688f* scaleFactor,60.51432f* scaleFactor,6.484941f* scaleFactor,61.13379f* scaleFactor,7.095459f* scaleFactor);
    path.cubicTo(61.753258f* scaleFactor,7.705976f* scaleFactor,62.06299f* scaleFactor,8.489253f* scaleFactor,62.06299f* scaleFactor,9.445313f* scaleFactor);
    path.lineTo(62.06299f* scaleFactor,10.739746f* scaleFactor);
    path.cubicTo(62.06299f* scaleFactor,11.699387f* scaleFactor,61.753258f* scaleFactor,12.482663f* scaleFactor,61.13379f* scaleFactor,13.0896f* scaleFactor);
    path.cubicTo(60.51432f* scaleFactor,13.696536f* scaleFactor,59.726566f* scaleFactor,14.0f* scaleFactor,58.770508f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(55.25244f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(55.25244f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(56.08496f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(56.08496f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(55.25244f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(55.25244f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(56.08496f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(58.770508f* scaleFactor,6.179688f* scaleFactor);
    path.close();
    path.moveTo(58.770508f* scaleFactor,6.179688f* scaleFactor);
    // Likewise lies inside the preceding subpath (x 57.7 to 60.5 versus 55.3 to 62.1 units), so
    // even-odd filling leaves it as a hole.
    path.moveTo(57.65332f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(57.65332f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(58.68994f* scaleFactor,12.796875f* scaleFactor);
    path.cubicTo(59.252117f* scaleFactor,12.796875f* scaleFactor,59.692543f* scaleFactor,12.607099f* scaleFactor,60.01123f* scaleFactor,12.227539f* scaleFactor);
    path.cubicTo(60.329918f* scaleFactor,11.84798f* scaleFactor,60.489258f* scaleFactor,11.352054f* scaleFactor,60.489258f* scaleFactor,10.739746f* scaleFactor);
    path.lineTo(60.489258f* scaleFactor,9.43457f* scaleFactor);
    path.cubicTo(60.489258f* scaleFactor,8.829424f* scaleFactor,60.329918f* scaleFactor,8.337079f* scaleFactor,60.01123f* scaleFactor,7.95752f* scaleFactor);
    path.cubicTo(59.692543f* scaleFactor,7.57796f* scaleFactor,59.252117f* scaleFactor,7.388184f* scaleFactor,58.68994f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(57.65332f* scaleFactor,7.388184f* scaleFactor);
    path.close();
    path.moveTo(57.65332f* scaleFactor,7.388184f* scaleFactor);
    // The fill type only has to be set before drawing; it governs how the nested subpaths above
    // are filled. Path.reset later does not clear it, so the following paths inherit even-odd.
    path.setFillType(Path.FillType.EVEN_ODD);
    /* color */paint.setShader(null);
    // First of two passes over this geometry: a fill plus a stroke in the same color. The stroke
    // width is still the 0.5 pixels set for the rectangle outline.
    paint.setColor(0xff00BCE3);
    paint.setAlpha(255);
    /* style */paint.setStyle(Paint.Style.FILL);
    canvas.drawPath(path, paint);
    /* color */paint.setColor(0xff00BCE3);
    paint.setAlpha(255);
    /* style */paint.setStyle(Paint.Style.STROKE);
    // The stroke extends 0.25 pixels on each side of the outline. The white fill drawn next over
    // identical geometry covers the inner half, leaving a thin rim in this color around the white
    // shapes.
    canvas.drawPath(path, paint);

    /* default values */
    paint.setAlpha(255);

    /* pathData */
    path.reset();
    // Rebuilt with exactly the same coordinates as the previous path, still inside the (23, 5)
    // group, so the second pass lines up with the first. An edit to one copy has to be made to the
    // other, or the rim and the fill drift apart.
    path.moveTo(14.040039f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(13.443848f* scaleFactor,7.232422f* scaleFactor);
    path.lineTo(14.82959f* scaleFactor,11.921387f* scaleFactor);
    path.lineTo(14.92627f* scaleFactor,12.351074f* scaleFactor);
    path.lineTo(14.958496f* scaleFactor,12.351074f* scaleFactor);
    path.lineTo(15.049805f* scaleFactor,11.932129f* scaleFactor);
    path.lineTo(16.440918f* scaleFactor,7.232422f* scaleFactor);
    path.lineTo(15.850098f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(15.850098f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(18.70752f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(18.70752f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(18.052246f* scaleFactor,7.210938f* scaleFactor);
    path.lineTo(15.748047f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(14.136719f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(11.827148f* scaleFactor,7.210938f* scaleFactor);
    path.lineTo(11.182617f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(11.182617f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(14.040039f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(14.040039f* scaleFactor,7.125f* scaleFactor);
    path.close();
    path.moveTo(14.040039f* scaleFactor,7.125f* scaleFactor);
    path.moveTo(24.234375f* scaleFactor,10.5625f* scaleFactor);
    path.lineTo(21.586426f* scaleFactor,10.5625f* scaleFactor);
    path.lineTo(21.586426f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(24.11084f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(24.180664f* scaleFactor,11.862305f* scaleFactor);
    path.lineTo(25.373047f* scaleFactor,11.862305f* scaleFactor);
    path.lineTo(25.373047f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(19.185547f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(19.185547f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(20.018066f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(20.018066f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(19.185547f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(19.185547f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(20.018066f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(25.362305f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(25.362305f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(24.15918f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(24.089355f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(21.586426f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(21.586426f* scaleFactor,9.354004f* scaleFactor);
    path.lineTo(24.234375f* scaleFactor,9.354004f* scaleFactor);
    path.lineTo(24.234375f* scaleFactor,10.5625f* scaleFactor);
    path.close();
    path.moveTo(24.234375f* scaleFactor,10.5625f* scaleFactor);
    path.moveTo(29.723633f* scaleFactor,6.179688f* scaleFactor);
    path.cubicTo(30.611658f* scaleFactor,6.179688f* scaleFactor,31.308104f* scaleFactor,6.382892f* scaleFactor,31.812988f* scaleFactor,6.789307f* scaleFactor);
    path.cubicTo(32.317875f* scaleFactor,7.195722f* scaleFactor,32.570312f* scaleFactor,7.756995f* scaleFactor,32.570312f* scaleFactor,8.473145f* scaleFactor);
    path.cubicTo(32.570312f* scaleFactor,8.867026f* scaleFactor,32.464684f* scaleFactor,9.208982f* scaleFactor,32.253418f* scaleFactor,9.499023f* scaleFactor);
    path.cubicTo(32.042152f* scaleFactor,9.789064f* scaleFactor,31.732424f* scaleFactor,10.0236f* scaleFactor,31.324219f* scaleFactor,10.202637f* scaleFactor);
    path.cubicTo(31.786135f* scaleFactor,10.338705f* scaleFactor,32.118244f* scaleFactor,10.565184f* scaleFactor,32.320557f* scaleFactor,10.88208f* scaleFactor);
    path.cubicTo(32.52287f* scaleFactor,11.198977f* scaleFactor,32.624023f* scaleFactor,11.591957f* scaleFactor,32.624023f* scaleFactor,12.061035f* scaleFactor);
    path.lineTo(32.624023f* scaleFactor,12.458496f* scaleFactor);
    path.cubicTo(32.624023f* scaleFactor,12.630372f* scaleFactor,32.65804f* scaleFactor,12.763753f* scaleFactor,32.726074f* scaleFactor,12.858643f* scaleFactor);
    path.cubicTo(32.79411f* scaleFactor,12.953532f* scaleFactor,32.9069f* scaleFactor,13.009929f* scaleFactor,33.064453f* scaleFactor,13.027832f* scaleFactor);
    path.lineTo(33.257812f* scaleFactor,13.054688f* scaleFactor);
    path.lineTo(33.257812f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(32.446777f* scaleFactor,14.0f* scaleFactor);
    path.cubicTo(31.93473f* scaleFactor,14.0f* scaleFactor,31.574871f* scaleFactor,13.862144f* scaleFactor,31.367188f* scaleFactor,13.586426f* scaleFactor);
    path.cubicTo(31.159504f* scaleFactor,13.310708f* scaleFactor,31.055664f* scaleFactor,12.95443f* scaleFactor,31.055664f* scaleFactor,12.517578f* scaleFactor);
    path.lineTo(31.055664f* scaleFactor,12.071777f* scaleFactor);
    path.cubicTo(31.055664f* scaleFactor,11.692218f* scaleFactor,30.95451f* scaleFactor,11.394126f* scaleFactor,30.752197f* scaleFactor,11.17749f* scaleFactor);
    path.cubicTo(30.549885f* scaleFactor,10.960855f* scaleFactor,30.264324f* scaleFactor,10.847168f* scaleFactor,29.895508f* scaleFactor,10.836426f* scaleFactor);
    path.lineTo(28.611816f* scaleFactor,10.836426f* scaleFactor);
    path.lineTo(28.611816f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(29.449707f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(29.449707f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(26.210938f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(26.210938f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(27.043457f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(27.043457f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(26.210938f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(26.210938f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(27.043457f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(29.723633f* scaleFactor,6.179688f* scaleFactor);
    path.close();
    path.moveTo(29.723633f* scaleFactor,6.179688f* scaleFactor);
    path.moveTo(28.611816f* scaleFactor,9.62793f* scaleFactor);
    path.lineTo(29.696777f* scaleFactor,9.62793f* scaleFactor);
    path.cubicTo(30.133629f* scaleFactor,9.62793f* scaleFactor,30.461262f* scaleFactor,9.534832f* scaleFactor,30.679688f* scaleFactor,9.348633f* scaleFactor);
    path.cubicTo(30.898113f* scaleFactor,9.162434f* scaleFactor,31.007324f* scaleFactor,8.893882f* scaleFactor,31.007324f* scaleFactor,8.542969f* scaleFactor);
    path.cubicTo(31.007324f* scaleFactor,8.192056f* scaleFactor,30.899008f* scaleFactor,7.911866f* scaleFactor,30.682373f* scaleFactor,7.702393f* scaleFactor);
    path.cubicTo(30.465738f* scaleFactor,7.492919f* scaleFactor,30.14616f* scaleFactor,7.388184f* scaleFactor,29.723633f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(28.611816f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(28.611816f* scaleFactor,9.62793f* scaleFactor);
    path.close();
    path.moveTo(28.611816f* scaleFactor,9.62793f* scaleFactor);
    path.moveTo(33.768066f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(33.768066f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(37.006836f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(37.006836f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(36.168945f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(36.168945f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(37.006836f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(37.006836f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(33.768066f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(33.768066f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(34.605957f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(34.605957f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(33.768066f* scaleFactor,7.125f* scaleFactor);
    path.close();
    path.moveTo(33.768066f* scaleFactor,7.125f* scaleFactor);
    path.moveTo(37.603027f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(38.435547f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(38.435547f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(37.603027f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(37.603027f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(43.828125f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(43.828125f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(42.625f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(42.555176f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(40.003906f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(40.003906f* scaleFactor,9.541992f* scaleFactor);
    path.lineTo(42.743164f* scaleFactor,9.541992f* scaleFactor);
    path.lineTo(42.743164f* scaleFactor,10.750488f* scaleFactor);
    path.lineTo(40.003906f* scaleFactor,10.750488f* scaleFactor);
    path.lineTo(40.003906f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(40.841797f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(40.841797f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(37.603027f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(37.603027f* scaleFactor,13.060059f* scaleFactor);
    path.close();
    path.moveTo(37.603027f* scaleFactor,13.060059f* scaleFactor);
    path.moveTo(44.39209f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(44.39209f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(47.63086f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(47.63086f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(46.79297f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(46.79297f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(47.63086f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(47.63086f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(44.39209f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(44.39209f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(45.22998f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(45.22998f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(44.39209f* scaleFactor,7.125f* scaleFactor);
    path.close();
    path.moveTo(44.39209f* scaleFactor,7.125f* scaleFactor);
    path.moveTo(53.27588f* scaleFactor,10.5625f* scaleFactor);
    path.lineTo(50.62793f* scaleFactor,10.5625f* scaleFactor);
    path.lineTo(50.62793f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(53.152344f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(53.222168f* scaleFactor,11.862305f* scaleFactor);
    path.lineTo(54.41455f* scaleFactor,11.862305f* scaleFactor);
    path.lineTo(54.41455f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(48.22705f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(48.22705f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(49.05957f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(49.05957f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(48.22705f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(48.22705f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(49.05957f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(54.40381f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(54.40381f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(53.200684f* scaleFactor,8.322754f* scaleFactor);
    path.lineTo(53.13086f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(50.62793f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(50.62793f* scaleFactor,9.354004f* scaleFactor);
    path.lineTo(53.27588f* scaleFactor,9.354004f* scaleFactor);
    path.lineTo(53.27588f* scaleFactor,10.5625f* scaleFactor);
    path.close();
    path.moveTo(53.27588f* scaleFactor,10.5625f* scaleFactor);
    path.moveTo(58.770508f* scaleFactor,6.179688f* scaleFactor);
    path.cubicTo(59.726566f* scaleFactor,6.179688f* scaleFactor,60.51432f* scaleFactor,6.484941f* scaleFactor,61.13379f* scaleFactor,7.095459f* scaleFactor);
    path.cubicTo(61.753258f* scaleFactor,7.705976f* scaleFactor,62.06299f* scaleFactor,8.489253f* scaleFactor,62.06299f* scaleFactor,9.445313f* scaleFactor);
    path.lineTo(62.06299f* scaleFactor,10.739746f* scaleFactor);
    path.cubicTo(62.06299f* scaleFactor,11.699387f* scaleFactor,61.753258f* scaleFactor,12.482663f* scaleFactor,61.13379f* scaleFactor,13.0896f* scaleFactor);
    path.cubicTo(60.51432f* scaleFactor,13.696536f* scaleFactor,59.726566f* scaleFactor,14.0f* scaleFactor,58.770508f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(55.25244f* scaleFactor,14.0f* scaleFactor);
    path.lineTo(55.25244f* scaleFactor,13.060059f* scaleFactor);
    path.lineTo(56.08496f* scaleFactor,12.898926f* scaleFactor);
    path.lineTo(56.08496f* scaleFactor,7.286133f* scaleFactor);
    path.lineTo(55.25244f* scaleFactor,7.125f* scaleFactor);
    path.lineTo(55.25244f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(56.08496f* scaleFactor,6.179688f* scaleFactor);
    path.lineTo(58.770508f* scaleFactor,6.179688f* scaleFactor);
    path.close();
    path.moveTo(58.770508f* scaleFactor,6.179688f* scaleFactor);
    path.moveTo(57.65332f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(57.65332f* scaleFactor,12.796875f* scaleFactor);
    path.lineTo(58.68994f* scaleFactor,12.796875f* scaleFactor);
    path.cubicTo(59.252117f* scaleFactor,12.796875f* scaleFactor,59.692543f* scaleFactor,12.607099f* scaleFactor,60.01123f* scaleFactor,12.227539f* scaleFactor);
    path.cubicTo(60.329918f* scaleFactor,11.84798f* scaleFactor,60.489258f* scaleFactor,11.352054f* scaleFactor,60.489258f* scaleFactor,10.739746f* scaleFactor);
    path.lineTo(60.489258f* scaleFactor,9.43457f* scaleFactor);
    path.cubicTo(60.489258f* scaleFactor,8.829424f* scaleFactor,60.329918f* scaleFactor,8.337079f* scaleFactor,60.01123f* scaleFactor,7.95752f* scaleFactor);
    path.cubicTo(59.692543f* scaleFactor,7.57796f* scaleFactor,59.252117f* scaleFactor,7.388184f* scaleFactor,58.68994f* scaleFactor,7.388184f* scaleFactor);
    path.lineTo(57.65332f* scaleFactor,7.388184f* scaleFactor);
    path.close();
    path.moveTo(57.65332f* scaleFactor,7.388184f* scaleFactor);
    // Set again on the rebuilt path; even-odd keeps the inner subpaths as holes in the white fill
    // too.
    path.setFillType(Path.FillType.EVEN_ODD);
    /* color */paint.setShader(null);
    // Opaque white, fill only, painted over the colored pass so that only its outer rim remains
    // visible.
    paint.setColor(0xffffffff);
    paint.setAlpha(255);
    /* style */paint.setStyle(Paint.Style.FILL);
    canvas.drawPath(path, paint);
    // Pops the (22, 4) save, so the remaining shapes are positioned only by the (1, 1) outer
    // group.
    canvas.restore();

    /* default values */
    paint.setAlpha(255);

    /* default values */
    paint.setAlpha(255);

    /* pathData */
    path.reset();
    // Drawn at the (1, 1) group origin. This closed outline spans x 0 to 28 and y 0 to 30 units,
    // so it ends at view box point (29, 31), inside the 33 unit height. Its fill type is the
    // even-odd setting inherited through reset.
    path.moveTo(0.0002f* scaleFactor,3.967999f* scaleFactor);
    path.lineTo(2.027153f* scaleFactor,23.887838f* scaleFactor);
    // The two lower curves mirror each other about x = 14 (control x values 7.58 and 20.42) and
    // meet at the bottom point (14, 30).
    path.cubicTo(2.027153f* scaleFactor,23.887838f* scaleFactor,7.580529f* scaleFactor,28.43685f* scaleFactor,14.0002f* scaleFactor,30.0f* scaleFactor);
    path.cubicTo(20.41987f* scaleFactor,28.43685f* scaleFactor,25.973248f* scaleFactor,23.887838f* scaleFactor,25.973248f* scaleFactor,23.887838f* scaleFactor);
    path.lineTo(28.0002f* scaleFactor,3.967999f* scaleFactor);
    // The upper curves meet at the top point (14, 0). Their control points sit at roughly equal
    // distances on either side of x = 14.
    path.cubicTo(21.242704f* scaleFactor,1.322667f* scaleFactor,14.0002f* scaleFactor,0.0f* scaleFactor,14.0002f* scaleFactor,0.0f* scaleFactor);
    path.cubicTo(14.0002f* scaleFactor,0.0f* scaleFactor,6.756709f* scaleFactor,1.322667f* scaleFactor,0.0002f* scaleFactor,3.967999f* scaleFactor);
    path.close();
    path.moveTo(0.0002f* scaleFactor,3.967999f* scaleFactor);
    /* color */paint.setShader(null);
    // Opaque fill for this outline, followed by an outline stroke in a second color.
    paint.setColor(0xffffBB00);
    paint.setAlpha(255);
    /* style */paint.setStyle(Paint.Style.FILL);
    canvas.drawPath(path, paint);
    /* color */paint.setColor(0xfff6a623);
    // The round cap set next stays on the shared Paint for the rest of this call and for later
    // calls, since nothing in draw sets a different cap.
    paint.setAlpha(255);
    /* strokeWidth */ paint.setStrokeWidth(0.5f);
    /* strokeLineCap */ paint.setStrokeCap(Paint.Cap.ROUND);
    /* style */paint.setStyle(Paint.Style.STROKE);
    // Stroke width is 0.5 pixels again, not scaled with the shape.
    canvas.drawPath(path, paint);

    /* default values */
    paint.setAlpha(255);

    /* pathData */
    path.reset();
    // Overlay along the left and top edges of the previous outline. Its points match the outline's
    // to within 0.0002 units, the x offset of that outline (for example 2.026953 against
    // 2.027153).
    path.moveTo(2.131185f* scaleFactor,23.971327f* scaleFactor);
    path.cubicTo(2.062497f* scaleFactor,23.916954f* scaleFactor,2.026953f* scaleFactor,23.887838f* scaleFactor,2.026953f* scaleFactor,23.887838f* scaleFactor);
    path.lineTo(0.0f* scaleFactor,3.967999f* scaleFactor);
    path.cubicTo(6.756509f* scaleFactor,1.322667f* scaleFactor,14.0f* scaleFactor,0.0f* scaleFactor,14.0f* scaleFactor,0.0f* scaleFactor);
    path.cubicTo(14.0f* scaleFactor,0.0f* scaleFactor,21.242504f* scaleFactor,1.322667f* scaleFactor,28.0f* scaleFactor,3.967999f* scaleFactor);
    path.lineTo(27.988373f* scaleFactor,4.082257f* scaleFactor);
    path.cubicTo(26.712177f* scaleFactor,4.331305f* scaleFactor,11.734498f* scaleFactor,7.567048f* scaleFactor,2.160889f* scaleFactor,23.92044f* scaleFactor);
    path.cubicTo(2.150945f* scaleFactor,23.937426f* scaleFactor,2.141044f* scaleFactor,23.954388f* scaleFactor,2.131185f* scaleFactor,23.971327f* scaleFactor);
    path.close();
    path.moveTo(2.131185f* scaleFactor,23.971327f* scaleFactor);
    /* color */paint.setShader(null);
    paint.setColor(0xffffffff);
    // White with alpha 51, that is 51 / 255 = 20% opacity, so the shape beneath is lightened
    // rather than covered. The alpha must follow setColor, which resets it to 255 from the 0xff in
    // the color.
    paint.setAlpha(51);
    /* style */paint.setStyle(Paint.Style.FILL);
    canvas.drawPath(path, paint);

    /* default values */
    paint.setAlpha(255);

    /* pathData */
    path.reset();
    // Covers the left half of the outline: from the top point (14, 0), down the left side to the
    // bottom point (14, 30), and straight back up along x = 14.
    path.moveTo(14.0f* scaleFactor,0.0f* scaleFactor);
    path.cubicTo(13.999891f* scaleFactor,2.0E-5f* scaleFactor,6.756458f* scaleFactor,1.322686f* scaleFactor,0.0f* scaleFactor,3.967999f* scaleFactor);
    path.lineTo(2.026953f* scaleFactor,23.887838f* scaleFactor);
    path.cubicTo(2.026953f* scaleFactor,23.887838f* scaleFactor,7.580329f* scaleFactor,28.43685f* scaleFactor,14.0f* scaleFactor,30.0f* scaleFactor);
    // −0.0f times scaleFactor is −0.0, which compares equal to 0, so this line returns to the
    // starting point before close.
    path.lineTo(14.0f* scaleFactor,-0.0f* scaleFactor);
    path.close();
    path.moveTo(14.0f* scaleFactor,0.0f* scaleFactor);
    /* color */paint.setShader(null);
    paint.setColor(0xffffffff);
    // Alpha 76 is about 76 / 255 ≈ 30% opacity. Where this overlay and the 20% one both cover the
    // left side, the result is lighter than either alone.
    paint.setAlpha(76);
    /* style */paint.setStyle(Paint.Style.FILL);
    canvas.drawPath(path, paint);
    /* default values */
    paint.setAlpha(255);

    /* pathData */
    path.reset();
    // Last shape, a closed outline between roughly x 6.8 and 21.2 and y 8.8 and 19.5 units. It is
    // drawn after the overlays, so they do not tint it.
    path.moveTo(20.409977f* scaleFactor,9.596017f* scaleFactor);
    path.cubicTo(19.623293f* scaleFactor,8.801328f* scaleFactor,18.3478f* scaleFactor,8.801328f* scaleFactor,17.561098f* scaleFactor,9.596017f* scaleFactor);
    path.lineTo(12.575577f* scaleFactor,14.632152f* scaleFactor);
    path.cubicTo(12.182874f* scaleFactor,15.028843f* scaleFactor,11.543857f* scaleFactor,15.028843f* scaleFactor,11.151137f* scaleFactor,14.632152f* scaleFactor);
    path.lineTo(10.438918f* scaleFactor,13.912699f* scaleFactor);
    path.cubicTo(9.652217f* scaleFactor,13.11801f* scaleFactor,8.376724f* scaleFactor,13.11801f* scaleFactor,7.590039f* scaleFactor,13.912699f* scaleFactor);
    path.cubicTo(6.803323f* scaleFactor,14.707389f* scaleFactor,6.803323f* scaleFactor,15.995819f* scaleFactor,7.590024f* scaleFactor,16.790508f* scaleFactor);
    path.lineTo(8.302243f* scaleFactor,17.50996f* scaleFactor);
    path.cubicTo(10.26897f* scaleFactor,19.496677f* scaleFactor,13.45768f* scaleFactor,19.496677f* scaleFactor,15.424439f* scaleFactor,17.509977f* scaleFactor);
    path.lineTo(20.40996f* scaleFactor,12.473843f* scaleFactor);
    path.cubicTo(21.196676f* scaleFactor,11.679137f* scaleFactor,21.196676f* scaleFactor,10.390707f* scaleFactor,20.409977f* scaleFactor,9.596017f* scaleFactor);
    path.lineTo(20.409977f* scaleFactor,9.596017f* scaleFactor);
    path.close();
    path.moveTo(20.409977f* scaleFactor,9.596017f* scaleFactor);
    /* color */paint.setShader(null);
    paint.setColor(0xffffffff);
    // Opaque white fill, then a 0.5 pixel outline in the same color as the earlier outline stroke,
    // so both strokes match.
    paint.setAlpha(255);
    /* style */paint.setStyle(Paint.Style.FILL);
    canvas.drawPath(path, paint);
    /* color */paint.setColor(0xfff6a623);
    paint.setAlpha(255);
    /* strokeWidth */ paint.setStrokeWidth(0.5f);
    /* style */paint.setStyle(Paint.Style.STROKE);
    canvas.drawPath(path, paint);

    // Pops the (1, 1) group save.
    canvas.restore();
    // Pops the outermost save, removing the centering translation and the clip, so the caller's
    // canvas is back to its state before draw.
    canvas.restore();

  }

  @Override
  public void setAlpha(int alpha) {}

  @Override
  public void setColorFilter(ColorFilter filter) {}

  /**
   * Returns PixelFormat.UNKNOWN rather than reporting the drawable as opaque. Parts of the view
   * box, such as its top-left corner, are never painted, so full coverage cannot be assumed.
   */
  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  /**
   * The minimum sizes 28 by 10 have a ratio of 2.8, just above 92 / 33 ≈ 2.788, so bounds of that
   * size take the height-limited branch. That gives scaleFactor = 10 / 33 ≈ 0.303, height 10 and
   * width round(27.88) = 28, leaving no slack on either axis.
   */
  @Override
  public int getMinimumHeight() {
    return 10;
  }

  /**
   * At this width one view box unit is about 0.3 pixels. The unscaled 0.5 pixel strokes then
   * measure about 1.65 units, so outlines look relatively heavy at the minimum size.
   */
  @Override
  public int getMinimumWidth() {
    return 28;
  }
}
