/*
 * Draws a fixed vector picture into whatever bounds the drawable is given. The 74 by 33 view box
 * is scaled uniformly so all of it fits, centered along the axis with spare room, and clipped to
 * the scaled box. draw works out one scale factor, moves and clips the canvas, then rebuilds every
 * shape on a single reused Path with each coordinate multiplied by that factor, and paints it with
 * a single reused Paint. Shapes are painted in a fixed order, so later ones cover earlier ones: a
 * filled and outlined rectangle, a group of closed shapes shifted by one view-box unit, one more
 * closed shape, and a many-contour shape painted twice. The Path, Paint and Matrix are kept in
 * fields and carry their state from one shape, and one draw call, to the next, so each step resets
 * or sets what it needs.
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
 * All geometry and colors are constants inside draw, so every instance paints the same picture.
 * The instance fields are scratch objects that draw reuses rather than allocating new ones on each
 * call.
 */
public class CardIconDrawable extends Drawable {

  // x, y, width, height of the vector view box
  private static final float[] viewBox;

  static {
    // Every coordinate in draw is in these units. The aspect ratio 74 / 33 ≈ 2.242 decides in draw
    // whether the width or the height of the bounds limits the scale. A width or height of zero or
    // less here makes draw return without painting.
    viewBox = new float[]{0f, 0f, 74.0f, 33.0f};
  }

  private RectF             boundsF  = new RectF();
  /**
   * Scratch matrix used once per draw call to offset one group of shapes. It is reset before use,
   * so no translation from an earlier call accumulates.
   */
  private Matrix            matrix   = new Matrix();
  /**
   * Reused for every shape. Each shape starts with reset, so the contours of the previous shape
   * are never painted again with the next shape's paint settings.
   */
  private Path              path     = new Path();
  /**
   * Shared across shapes and across calls, so the color, alpha, style, stroke width and cap left
   * by one shape stay in effect until changed. For this reason each drawing step sets the
   * properties it relies on before painting.
   */
  private Paint             paint    = new Paint();

  @Override
  public void draw(Canvas canvas) {
    // Smooths the edges of paths and rectangles. It is set on every call because the same Paint
    // object is reused.
    paint.setAntiAlias(true);
    // Width and height come from entries 2 and 3 of the view box. The x and y entries, 0 and 1,
    // are used only in the translate that follows the clip.
    float viewBoxWidth = viewBox[2];
    float viewBoxHeight = viewBox[3];
    float factorScale;
    int newViewBoxHeight;
    int newViewBoxWidth;
    int marginX;
    int marginY;
    // The bounds are in the canvas's coordinates and may start anywhere. Their left and top are
    // applied by the first translate below, and their size drives the scale factor.
    Rect bounds = getBounds();
    // Empty or inverted bounds, or a degenerate view box, would give a zero or infinite scale
    // factor, so nothing is drawn. Returning before canvas.save keeps the save and restore calls
    // balanced.
    if (viewBoxHeight <= 0f || viewBoxWidth <= 0f || bounds.width() <= 0 || bounds.height() <= 0) {
      return;
    }

    // Paired with the final canvas.restore, which undoes the translations and the clip below so
    // the caller's canvas comes back unchanged.
    canvas.save();

    // Compares the aspect ratio of the bounds with that of the view box to pick the limiting side.
    // The float cast keeps the division from truncating: in int math 201 / 50 would give 4 rather
    // than 4.02.
    if (( float ) bounds.width() / bounds.height() > viewBoxWidth / viewBoxHeight) {
      // The bounds are relatively wider than the picture, so the height limits the scale. For
      // bounds of 200 by 50, 4.0 > 2.242, so factorScale = 50 / 33 ≈ 1.515. The picture is then
      // about 112 pixels wide, leaving 88 pixels spare.
      factorScale = bounds.height() / viewBoxHeight;
    } else {
      // The bounds are as tall as or taller than the picture's ratio, so the width limits the
      // scale. For the minimum size of 22 by 10, 2.2 ≤ 2.242, so factorScale = 22 / 74 ≈ 0.297 and
      // the picture is about 9.8 pixels tall. When the two ratios are equal the code lands here,
      // and both formulas would give the same factor.
      factorScale = bounds.width() / viewBoxWidth;
    }

    // Whole-pixel size of the scaled view box, used both for centering and for the clip. With
    // factorScale ≈ 1.515 these are round(50.0) = 50 and round(112.1) = 112. At 22 by 10 they are
    // 10 and 22.
    newViewBoxHeight = Math.round( factorScale * viewBoxHeight);
    newViewBoxWidth = Math.round (factorScale * viewBoxWidth);
    // Spare pixels along each axis. The margin of the limiting side comes out zero up to rounding.
    // For 200 by 50, marginX = 200 − 112 = 88 and marginY = 50 − 50 = 0.
    marginX = bounds.width() - newViewBoxWidth;
    marginY = bounds.height() - newViewBoxHeight;

    // Moves the origin to the top-left corner of the bounds, so all later coordinates are relative
    // to the bounds.
    canvas.translate( bounds.left, bounds.top );
    // Splits the spare space evenly on both sides to center the picture. A marginX of 88 gives a
    // 44-pixel shift. For bounds of 74 by 100, factorScale is 1, marginY is 67, and
    // Math.round(33.5f) shifts the picture down by 34 pixels.
    canvas.translate( Math.round( marginX / 2.0f ), Math.round( marginY / 2.0f ) );
    // Clips to the scaled view box in the shifted coordinates, so nothing outside the 74 by 33
    // area shows. This holds even where a shape would reach into the centering margins.
    canvas.clipRect( 0, 0, newViewBoxWidth, newViewBoxHeight );
    // Moves the view box's own origin onto the clip's corner, scaled like every other coordinate.
    // With the view box starting at 0, 0 this translation is zero.
    canvas.translate( -Math.round( viewBox[0] * factorScale ),
        -Math.round( viewBox[1] * factorScale ) );

    // Leaves the shared paint fully opaque with no shader, so the first shape below is painted in
    // its flat color whatever the previous call left behind.
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setAlpha( 255 );
    paint.setShader( null );

    // Colors are ARGB ints whose top byte is the alpha, so 0xFF here means fully opaque. The
    // setAlpha that follows keeps that value.
    paint.setColor( ( int ) 0xFF00D4FF );
    paint.setAlpha( 255 );
    paint.setStyle( Paint.Style.FILL);
    // Fills the rectangle from (23, 5) to (73, 25) in view-box units. Each coordinate is
    // multiplied by factorScale directly rather than through a canvas scale. At factorScale ≈
    // 1.515 the rectangle spans about 34.8 to 110.6 across and 7.6 to 37.9 down.
    canvas.drawRect( 23.0f * factorScale, 5.0f * factorScale, 73.0f * factorScale,
        25.0f * factorScale, paint );

    paint.setColor( ( int ) 0xFF00BCE3 );
    paint.setAlpha( 255 );
    // The stroke width is in pixels: the canvas has only been translated, never scaled, so this
    // 0.5-pixel outline stays that thin at every size.
    paint.setStrokeWidth( 0.5f );
    paint.setStyle( Paint.Style.STROKE);
    // Outlines the same rectangle as the fill. The stroke is centered on the edge, so half of it,
    // 0.25 pixels, lies outside the filled area.
    canvas.drawRect( 23.0f * factorScale, 5.0f * factorScale, 73.0f * factorScale,
        25.0f * factorScale, paint );

    paint.setAlpha( 255 );

    // Shifts the next group of shapes by one view-box unit right and down. The offset is
    // multiplied by factorScale like the coordinates, so it scales with the picture; at
    // factorScale ≈ 1.515 it is about 1.5 pixels.
    matrix.reset();
    matrix.postTranslate( 1.0f * factorScale, 1.0f * factorScale );
    // This inner save is undone by the canvas.restore after the group, which removes the shift
    // again. Removing either call would either shift everything painted after the group or
    // unbalance the save stack.
    canvas.save();
    canvas.concat( matrix );

    paint.setAlpha( 255 );

    // A closed outline that is symmetric about x ≈ 14 and spans 0 to 28 across and 0 to 30 down.
    // It has nearly straight sides and curved top and bottom edges. With the one-unit shift it
    // covers 1 to 29 and 1 to 31 of the 33-unit-high view box.
    path.reset();
    // The 0.0002 offsets put the axis of symmetry at 14.0002, halfway between the side points at
    // 0.0002 and 28.0002.
    path.moveTo( 0.0002f * factorScale, 3.967999f * factorScale );
    path.lineTo( 2.027153f * factorScale, 23.887838f * factorScale );
    // The first control point equals the current point, so the curve's starting direction is set
    // by the second control point (7.58, 28.44). This bends the edge smoothly from the lower left
    // toward the bottom point (14, 30).
    path.cubicTo( 2.027153f * factorScale, 23.887838f * factorScale, 7.580529f * factorScale,
        28.43685f * factorScale, 14.0002f * factorScale, 30.0f * factorScale );
    path.cubicTo( 20.41987f * factorScale, 28.43685f * factorScale, 25.973248f * factorScale,
        23.887838f * factorScale, 25.973248f * factorScale, 23.887838f * factorScale );
    path.lineTo( 28.0002f * factorScale, 3.967999f * factorScale );
    // The top edge is two curves meeting at (14, 0), mirror images of each other about the center
    // line, which bring the outline back to its start.
    path.cubicTo( 21.242704f * factorScale, 1.322667f * factorScale, 14.0002f * factorScale,
        0.0f * factorScale, 14.0002f * factorScale, 0.0f * factorScale );
    path.cubicTo( 14.0002f * factorScale, 0.0f * factorScale, 6.756709f * factorScale,
        1.322667f * factorScale, 0.0002f * factorScale, 3.967999f * factorScale );
    // close joins the outline back to its starting point, making it a closed contour for both the
    // fill and the stroke.
    path.close();
    path.moveTo( 0.0002f * factorScale, 3.967999f * factorScale );
    paint.setShader( null );

    // The outline is filled first and stroked below, so the stroke sits on top of the fill's edge.
    paint.setColor( ( int ) 0xFFFFBB00 );
    paint.setAlpha( 255 );
    paint.setStyle( Paint.Style.FILL);
    canvas.drawPath( path, paint );

    paint.setColor( ( int ) 0xFFF6A623 );
    paint.setAlpha( 255 );
    paint.setStrokeWidth( 0.5f );
    // Round caps are set here and stay on the shared Paint for every later stroke in this call and
    // in later calls.
    paint.setStrokeCap( Paint.Cap.ROUND);
    paint.setStyle( Paint.Style.STROKE);
    canvas.drawPath( path, paint );
    paint.setAlpha( 255 );

    // A second closed contour inside the same outline. It follows the outline's left side and top
    // edges from near (2.1, 24) around to the right-hand point (28, 3.97).
    path.reset();
    path.moveTo( 2.131185f * factorScale, 23.971327f * factorScale );
    path.cubicTo( 2.062497f * factorScale, 23.916954f * factorScale, 2.026953f * factorScale,
        23.887838f * factorScale, 2.026953f * factorScale, 23.887838f * factorScale );
    path.lineTo( 0.0f * factorScale, 3.967999f * factorScale );
    path.cubicTo( 6.756509f * factorScale, 1.322667f * factorScale, 14.0f * factorScale,
        0.0f * factorScale, 14.0f * factorScale, 0.0f * factorScale );
    path.cubicTo( 14.0f * factorScale, 0.0f * factorScale, 21.242504f * factorScale,
        1.322667f * factorScale, 28.0f * factorScale, 3.967999f * factorScale );
    path.lineTo( 27.988373f * factorScale, 4.082257f * factorScale );
    // The return curve runs from just right of the top-right point, pulled toward (11.73, 7.57),
    // down to the left side near (2.16, 23.92). The enclosed region is the area between this curve
    // and the top and left edges.
    path.cubicTo( 26.712177f * factorScale, 4.331305f * factorScale, 11.734498f * factorScale,
        7.567048f * factorScale, 2.160889f * factorScale, 23.92044f * factorScale );
    path.cubicTo( 2.150945f * factorScale, 23.937426f * factorScale, 2.141044f * factorScale,
        23.954388f * factorScale, 2.131185f * factorScale, 23.971327f * factorScale );
    path.close();
    path.moveTo( 2.131185f * factorScale, 23.971327f * factorScale );
    paint.setShader( null );
    paint.setColor( ( int ) 0xFFFFFFFF );
    // White at alpha 51, about 20 percent opacity (51 / 255 = 0.2), so the covered area is
    // lightened rather than hidden.
    paint.setAlpha( 51 );
    paint.setStyle( Paint.Style.FILL);
    canvas.drawPath( path, paint );
    paint.setAlpha( 255 );

    // Covers the left half of the outline. It runs from the top point (14, 0) down the left side
    // and along the bottom curve to (14, 30), then straight back up the line x = 14.
    path.reset();
    path.moveTo( 14.0f * factorScale, 0.0f * factorScale );
    path.cubicTo( 13.999891f * factorScale, 2.0E-5f * factorScale,
        6.756458f * factorScale, 1.322686f * factorScale, 0.0f * factorScale,
        3.967999f * factorScale );
    path.lineTo( 2.026953f * factorScale, 23.887838f * factorScale );
    path.cubicTo( 2.026953f * factorScale, 23.887838f * factorScale, 7.580329f * factorScale,
        28.43685f * factorScale, 14.0f * factorScale, 30.0f * factorScale );
    // −0.0f times any factor is still zero, so this line returns to the starting point (14, 0)
    // before close.
    path.lineTo( 14.0f * factorScale, -0.0f * factorScale );
    path.close();
    path.moveTo( 14.0f * factorScale, 0.0f * factorScale );
    paint.setShader( null );
    paint.setColor( ( int ) 0xFFFFFFFF );
    // White at alpha 76, about 30 percent (76 / 255 ≈ 0.298). Where this layer overlaps the 20
    // percent layer, the two lighten the area together.
    paint.setAlpha( 76 );
    paint.setStyle( Paint.Style.FILL);
    canvas.drawPath( path, paint );

    // Drops the one-unit shift, so the shapes after this point use view-box coordinates directly.
    // The outer save from the start of draw still holds the centering and the clip.
    canvas.restore();
    paint.setAlpha( 255 );

    // A closed shape of straight runs joined by rounded turns, lying between about 7.8 and 22.2
    // across and 9.8 and 20.5 down. Even without the shift it falls inside the area the shifted
    // outline covers, 1 to 29 and 1 to 31, so it is painted over that group.
    path.reset();
    path.moveTo( 21.409977f * factorScale, 10.596017f * factorScale );
    path.cubicTo( 20.623293f * factorScale, 9.801328f * factorScale, 19.3478f * factorScale,
        9.801328f * factorScale, 18.561098f * factorScale, 10.596017f * factorScale );
    // Each straight run is joined to the next by a cubic whose control points sit near the corner.
    // This gives every bend a rounded join instead of a sharp one.
    path.lineTo( 13.575577f * factorScale, 15.632152f * factorScale );
    path.cubicTo( 13.182874f * factorScale, 16.028843f * factorScale, 12.543857f * factorScale,
        16.028843f * factorScale, 12.151137f * factorScale, 15.632152f * factorScale );
    path.lineTo( 11.438918f * factorScale, 14.912699f * factorScale );
    path.cubicTo( 10.652218f * factorScale, 14.11801f * factorScale, 9.376724f * factorScale,
        14.11801f * factorScale, 8.590039f * factorScale, 14.912699f * factorScale );
    path.cubicTo( 7.803323f * factorScale, 15.707389f * factorScale, 7.803323f * factorScale,
        16.99582f * factorScale, 8.590023f * factorScale, 17.790508f * factorScale );
    path.lineTo( 9.302243f * factorScale, 18.50996f * factorScale );
    path.cubicTo( 11.26897f * factorScale, 20.496677f * factorScale, 14.45768f * factorScale,
        20.496677f * factorScale, 16.424438f * factorScale, 18.509977f * factorScale );
    path.lineTo( 21.40996f * factorScale, 13.473843f * factorScale );
    path.cubicTo( 22.196676f * factorScale, 12.679137f * factorScale, 22.196676f * factorScale,
        11.390707f * factorScale, 21.409977f * factorScale, 10.596017f * factorScale );
    path.lineTo( 21.409977f * factorScale, 10.596017f * factorScale );
    path.close();
    path.moveTo( 21.409977f * factorScale, 10.596017f * factorScale );
    paint.setShader( null );
    paint.setColor( ( int ) 0xFFFFFFFF );
    // An opaque white fill. The orange stroke below then traces its edge at 0.5 pixels, using the
    // round caps left from the outline's stroke.
    paint.setAlpha( 255 );
    paint.setStyle( Paint.Style.FILL);
    canvas.drawPath( path, paint );

    paint.setColor( ( int ) 0xFFF6A623 );
    paint.setAlpha( 255 );
    paint.setStrokeWidth( 0.5f );
    paint.setStyle( Paint.Style.STROKE);
    canvas.drawPath( path, paint );
    paint.setAlpha( 255 );

    // Starts a single path made of many separate contours, each begun with moveTo and ended with
    // close. All of them lie between about 34.9 and 66.6 across and 9.9 and 20.2 down, inside the
    // rectangle painted first. The whole path is filled under the even-odd rule set further down.
    path.reset();
    path.moveTo( 43.273f * factorScale, 15.117f * factorScale );
    path.lineTo( 43.273f * factorScale, 10.497f * factorScale );
    path.lineTo( 34.924f * factorScale, 10.497f * factorScale );
    path.lineTo( 34.924f * factorScale, 11.498f * factorScale );
    path.lineTo( 42.217f * factorScale, 11.498f * factorScale );
    path.lineTo( 42.217f * factorScale, 14.116f * factorScale );
    path.lineTo( 36.486f * factorScale, 14.116f * factorScale );
    path.lineTo( 36.486f * factorScale, 12.62f * factorScale );
    path.lineTo( 35.43f * factorScale, 12.62f * factorScale );
    path.lineTo( 35.43f * factorScale, 18.351f * factorScale );
    path.cubicTo( 35.43f * factorScale, 19.297f * factorScale, 35.881f * factorScale,
        19.781f * factorScale, 36.794f * factorScale, 19.781f * factorScale );
    path.lineTo( 42.899f * factorScale, 19.781f * factorScale );
    path.cubicTo( 43.339f * factorScale, 19.759f * factorScale, 43.691f * factorScale,
        19.627f * factorScale, 43.955f * factorScale, 19.385f * factorScale );
    path.cubicTo( 44.175f * factorScale, 19.132f * factorScale, 44.362f * factorScale,
        18.307f * factorScale, 44.494f * factorScale, 16.921f * factorScale );
    path.lineTo( 43.471f * factorScale, 16.591f * factorScale );
    path.cubicTo( 43.416f * factorScale, 17.746f * factorScale, 43.306f * factorScale,
        18.406f * factorScale, 43.13f * factorScale, 18.571f * factorScale );
    path.cubicTo( 42.976f * factorScale, 18.703f * factorScale, 42.8f * factorScale,
        18.769f * factorScale, 42.613f * factorScale, 18.769f * factorScale );
    path.lineTo( 37.091f * factorScale, 18.769f * factorScale );
    path.cubicTo( 36.684f * factorScale, 18.769f * factorScale, 36.486f * factorScale,
        18.56f * factorScale, 36.486f * factorScale, 18.153f * factorScale );
    path.lineTo( 36.486f * factorScale, 15.117f * factorScale );
    path.lineTo( 43.273f * factorScale, 15.117f * factorScale );
    // close ends one contour and the next moveTo starts another. When two moveTo calls come back
    // to back, only the last one sets where the next contour begins.
    path.close();
    path.moveTo( 43.273f * factorScale, 15.117f * factorScale );
    path.moveTo( 46.683f * factorScale, 12.818f * factorScale );
    path.lineTo( 47.475f * factorScale, 12.818f * factorScale );
    path.lineTo( 47.475f * factorScale, 13.555f * factorScale );
    path.lineTo( 46.683f * factorScale, 13.555f * factorScale );
    path.lineTo( 46.683f * factorScale, 12.818f * factorScale );
    path.close();
    path.moveTo( 46.683f * factorScale, 12.818f * factorScale );
    path.moveTo( 46.683f * factorScale, 14.369f * factorScale );
    path.lineTo( 47.475f * factorScale, 14.369f * factorScale );
    path.lineTo( 47.475f * factorScale, 15.084f * factorScale );
    path.lineTo( 46.683f * factorScale, 15.084f * factorScale );
    path.lineTo( 46.683f * factorScale, 14.369f * factorScale );
    path.close();
    path.moveTo( 46.683f * factorScale, 14.369f * factorScale );
    path.moveTo( 48.377f * factorScale, 15.084f * factorScale );
    path.lineTo( 48.377f * factorScale, 14.369f * factorScale );
    path.lineTo( 49.356f * factorScale, 14.369f * factorScale );
    path.lineTo( 49.356f * factorScale, 13.555f * factorScale );
    path.lineTo( 48.377f * factorScale, 13.555f * factorScale );
    path.lineTo( 48.377f * factorScale, 12.818f * factorScale );
    path.lineTo( 49.356f * factorScale, 12.818f * factorScale );
    path.lineTo( 49.356f * factorScale, 12.004f * factorScale );
    path.lineTo( 48.377f * factorScale, 12.004f * factorScale );
    path.lineTo( 48.377f * factorScale, 11.245f * factorScale );
    path.lineTo( 49.664f * factorScale, 11.245f * factorScale );
    path.lineTo( 49.664f * factorScale, 10.354f * factorScale );
    path.lineTo( 45.781f * factorScale, 10.354f * factorScale );
    path.lineTo( 45.781f * factorScale, 15.964f * factorScale );
    path.lineTo( 48.872f * factorScale, 15.964f * factorScale );
    path.cubicTo( 48.872f * factorScale, 16.822f * factorScale, 48.85f * factorScale,
        17.515f * factorScale, 48.817f * factorScale, 18.021f * factorScale );
    path.cubicTo( 48.729f * factorScale, 17.493f * factorScale, 48.619f * factorScale,
        16.91f * factorScale, 48.465f * factorScale, 16.272f * factorScale );
    path.lineTo( 48.003f * factorScale, 16.404f * factorScale );
    path.cubicTo( 48.135f * factorScale, 17.031f * factorScale, 48.256f * factorScale,
        17.669f * factorScale, 48.355f * factorScale, 18.329f * factorScale );
    path.lineTo( 48.806f * factorScale, 18.164f * factorScale );
    path.cubicTo( 48.795f * factorScale, 18.318f * factorScale, 48.784f * factorScale,
        18.45f * factorScale, 48.762f * factorScale, 18.56f * factorScale );
    path.cubicTo( 48.696f * factorScale, 18.978f * factorScale, 48.454f * factorScale,
        19.198f * factorScale, 48.036f * factorScale, 19.198f * factorScale );
    path.cubicTo( 47.86f * factorScale, 19.198f * factorScale, 47.684f * factorScale,
        19.176f * factorScale, 47.497f * factorScale, 19.154f * factorScale );
    path.lineTo( 47.695f * factorScale, 19.99f * factorScale );
    path.cubicTo( 47.871f * factorScale, 20.001f * factorScale, 48.036f * factorScale,
        20.012f * factorScale, 48.19f * factorScale, 20.012f * factorScale );
    path.cubicTo( 48.762f * factorScale, 20.012f * factorScale, 49.158f * factorScale,
        19.803f * factorScale, 49.356f * factorScale, 19.385f * factorScale );
    path.cubicTo( 49.554f * factorScale, 18.978f * factorScale, 49.664f * factorScale,
        17.548f * factorScale, 49.664f * factorScale, 15.084f * factorScale );
    path.lineTo( 48.377f * factorScale, 15.084f * factorScale );
    path.close();
    path.moveTo( 48.377f * factorScale, 15.084f * factorScale );
    path.moveTo( 47.475f * factorScale, 11.245f * factorScale );
    path.lineTo( 47.475f * factorScale, 12.004f * factorScale );
    path.lineTo( 46.683f * factorScale, 12.004f * factorScale );
    path.lineTo( 46.683f * factorScale, 11.245f * factorScale );
    path.lineTo( 47.475f * factorScale, 11.245f * factorScale );
    path.close();
    path.moveTo( 47.475f * factorScale, 11.245f * factorScale );
    path.moveTo( 47.717f * factorScale, 16.393f * factorScale );
    path.lineTo( 47.233f * factorScale, 16.503f * factorScale );
    path.cubicTo( 47.343f * factorScale, 17.141f * factorScale, 47.431f * factorScale,
        17.878f * factorScale, 47.519f * factorScale, 18.714f * factorScale );
    path.lineTo( 48.058f * factorScale, 18.593f * factorScale );
    path.cubicTo( 47.959f * factorScale, 17.801f * factorScale, 47.849f * factorScale,
        17.075f * factorScale, 47.717f * factorScale, 16.393f * factorScale );
    path.lineTo( 47.717f * factorScale, 16.393f * factorScale );
    path.close();
    path.moveTo( 47.717f * factorScale, 16.393f * factorScale );
    path.moveTo( 46.98f * factorScale, 16.459f * factorScale );
    path.lineTo( 46.452f * factorScale, 16.514f * factorScale );
    path.cubicTo( 46.485f * factorScale, 17.163f * factorScale, 46.507f * factorScale,
        18.076f * factorScale, 46.529f * factorScale, 19.253f * factorScale );
    path.lineTo( 47.123f * factorScale, 19.176f * factorScale );
    path.cubicTo( 47.09f * factorScale, 18.032f * factorScale, 47.046f * factorScale,
        17.119f * factorScale, 46.98f * factorScale, 16.459f * factorScale );
    path.lineTo( 46.98f * factorScale, 16.459f * factorScale );
    path.close();
    path.moveTo( 46.98f * factorScale, 16.459f * factorScale );
    path.moveTo( 45.66f * factorScale, 16.382f * factorScale );
    path.cubicTo( 45.616f * factorScale, 17.504f * factorScale, 45.517f * factorScale,
        18.505f * factorScale, 45.363f * factorScale, 19.374f * factorScale );
    path.lineTo( 45.968f * factorScale, 19.55f * factorScale );
    path.cubicTo( 46.1f * factorScale, 18.648f * factorScale, 46.177f * factorScale,
        17.614f * factorScale, 46.21f * factorScale, 16.448f * factorScale );
    path.lineTo( 45.66f * factorScale, 16.382f * factorScale );
    path.close();
    path.moveTo( 45.66f * factorScale, 16.382f * factorScale );
    path.moveTo( 51.347f * factorScale, 18.582f * factorScale );
    path.cubicTo( 51.556f * factorScale, 18.813f * factorScale, 51.732f * factorScale,
        19.044f * factorScale, 51.886f * factorScale, 19.264f * factorScale );
    path.lineTo( 52.535f * factorScale, 18.626f * factorScale );
    path.cubicTo( 52.304f * factorScale, 18.34f * factorScale, 52.029f * factorScale,
        18.054f * factorScale, 51.721f * factorScale, 17.768f * factorScale );
    path.cubicTo( 51.798f * factorScale, 17.57f * factorScale, 51.875f * factorScale,
        17.35f * factorScale, 51.952f * factorScale, 17.119f * factorScale );
    path.lineTo( 51.083f * factorScale, 16.778f * factorScale );
    path.cubicTo( 50.731f * factorScale, 17.911f * factorScale, 50.203f * factorScale,
        18.824f * factorScale, 49.488f * factorScale, 19.506f * factorScale );
    path.lineTo( 50.225f * factorScale, 20.155f * factorScale );
    path.cubicTo( 50.643f * factorScale, 19.737f * factorScale, 51.017f * factorScale,
        19.22f * factorScale, 51.347f * factorScale, 18.582f * factorScale );
    path.lineTo( 51.347f * factorScale, 18.582f * factorScale );
    path.close();
    path.moveTo( 51.347f * factorScale, 18.582f * factorScale );
    path.moveTo( 53.866f * factorScale, 18.703f * factorScale );
    path.cubicTo( 54.317f * factorScale, 19.209f * factorScale, 54.68f * factorScale,
        19.682f * factorScale, 54.966f * factorScale, 20.144f * factorScale );
    path.lineTo( 55.637f * factorScale, 19.462f * factorScale );
    path.cubicTo( 55.252f * factorScale, 18.934f * factorScale, 54.79f * factorScale,
        18.406f * factorScale, 54.262f * factorScale, 17.878f * factorScale );
    path.cubicTo( 54.35f * factorScale, 17.658f * factorScale, 54.438f * factorScale,
        17.416f * factorScale, 54.526f * factorScale, 17.163f * factorScale );
    path.lineTo( 53.646f * factorScale, 16.822f * factorScale );
    path.cubicTo( 53.294f * factorScale, 17.944f * factorScale, 52.766f * factorScale,
        18.835f * factorScale, 52.062f * factorScale, 19.506f * factorScale );
    path.lineTo( 52.799f * factorScale, 20.155f * factorScale );
    path.cubicTo( 53.195f * factorScale, 19.759f * factorScale, 53.547f * factorScale,
        19.275f * factorScale, 53.866f * factorScale, 18.703f * factorScale );
    path.lineTo( 53.866f * factorScale, 18.703f * factorScale );
    path.close();
    path.moveTo( 53.866f * factorScale, 18.703f * factorScale );
    path.moveTo( 50.874f * factorScale, 12.796f * factorScale );
    path.lineTo( 50.874f * factorScale, 13.159f * factorScale );
    path.lineTo( 54.24f * factorScale, 13.159f * factorScale );
    path.lineTo( 54.24f * factorScale, 12.708f * factorScale );
    path.cubicTo( 54.493f * factorScale, 12.895f * factorScale, 54.779f * factorScale,
        13.071f * factorScale, 55.098f * factorScale, 13.247f * factorScale );
    path.lineTo( 55.637f * factorScale, 12.433f * factorScale );
    path.cubicTo( 54.383f * factorScale, 11.751f * factorScale, 53.503f * factorScale,
        10.959f * factorScale, 52.997f * factorScale, 10.057f * factorScale );
    path.lineTo( 52.15f * factorScale, 10.057f * factorScale );
    path.cubicTo( 51.545f * factorScale, 11.058f * factorScale, 50.687f * factorScale,
        11.872f * factorScale, 49.565f * factorScale, 12.488f * factorScale );
    path.lineTo( 50.093f * factorScale, 13.302f * factorScale );
    path.cubicTo( 50.357f * factorScale, 13.148f * factorScale, 50.61f * factorScale,
        12.983f * factorScale, 50.874f * factorScale, 12.796f * factorScale );
    path.lineTo( 50.874f * factorScale, 12.796f * factorScale );
    path.close();
    path.moveTo( 50.874f * factorScale, 12.796f * factorScale );
    path.moveTo( 53.723f * factorScale, 12.301f * factorScale );
    path.lineTo( 51.457f * factorScale, 12.301f * factorScale );
    path.cubicTo( 51.864f * factorScale, 11.905f * factorScale, 52.238f * factorScale,
        11.465f * factorScale, 52.568f * factorScale, 10.959f * factorScale );
    path.cubicTo( 52.854f * factorScale, 11.443f * factorScale, 53.239f * factorScale,
        11.883f * factorScale, 53.723f * factorScale, 12.301f * factorScale );
    path.lineTo( 53.723f * factorScale, 12.301f * factorScale );
    path.close();
    path.moveTo( 53.723f * factorScale, 12.301f * factorScale );
    path.moveTo( 50.071f * factorScale, 13.764f * factorScale );
    path.lineTo( 50.071f * factorScale, 16.668f * factorScale );
    path.lineTo( 52.425f * factorScale, 16.668f * factorScale );
    path.lineTo( 52.425f * factorScale, 13.764f * factorScale );
    path.lineTo( 50.071f * factorScale, 13.764f * factorScale );
    path.close();
    path.moveTo( 50.071f * factorScale, 13.764f * factorScale );
    // This small rectangle, 50.885 to 51.611 across and 14.534 to 15.898 down, lies wholly inside
    // the one just closed (50.071 to 52.425, 13.764 to 16.668). Under the even-odd rule its inside
    // is enclosed twice and stays unfilled, leaving a hole.
    path.moveTo( 51.611f * factorScale, 15.898f * factorScale );
    path.lineTo( 50.885f * factorScale, 15.898f * factorScale );
    path.lineTo( 50.885f * factorScale, 14.534f * factorScale );
    path.lineTo( 51.611f * factorScale, 14.534f * factorScale );
    path.lineTo( 51.611f * factorScale, 15.898f * factorScale );
    path.close();
    path.moveTo( 51.611f * factorScale, 15.898f * factorScale );
    path.moveTo( 52.788f * factorScale, 13.764f * factorScale );
    path.lineTo( 52.788f * factorScale, 16.668f * factorScale );
    path.lineTo( 55.131f * factorScale, 16.668f * factorScale );
    path.lineTo( 55.131f * factorScale, 13.764f * factorScale );
    path.lineTo( 52.788f * factorScale, 13.764f * factorScale );
    path.close();
    path.moveTo( 52.788f * factorScale, 13.764f * factorScale );
    path.moveTo( 54.317f * factorScale, 15.898f * factorScale );
    path.lineTo( 53.602f * factorScale, 15.898f * factorScale );
    path.lineTo( 53.602f * factorScale, 14.534f * factorScale );
    path.lineTo( 54.317f * factorScale, 14.534f * factorScale );
    path.lineTo( 54.317f * factorScale, 15.898f * factorScale );
    path.close();
    path.moveTo( 54.317f * factorScale, 15.898f * factorScale );
    path.moveTo( 57.76f * factorScale, 19.506f * factorScale );
    path.lineTo( 58.915f * factorScale, 19.506f * factorScale );
    path.lineTo( 58.915f * factorScale, 19.957f * factorScale );
    path.lineTo( 59.916f * factorScale, 19.957f * factorScale );
    path.lineTo( 59.916f * factorScale, 16.107f * factorScale );
    path.lineTo( 56.759f * factorScale, 16.107f * factorScale );
    path.lineTo( 56.759f * factorScale, 20.1f * factorScale );
    path.lineTo( 57.76f * factorScale, 20.1f * factorScale );
    path.lineTo( 57.76f * factorScale, 19.506f * factorScale );
    path.close();
    path.moveTo( 57.76f * factorScale, 19.506f * factorScale );
    // Lies inside the contour just closed, which spans 56.759 to 59.916 across and 16.107 to 20.1
    // down. Under the even-odd rule this rectangle, 57.76 to 58.915 by 17.064 to 18.538, becomes a
    // hole.
    path.moveTo( 58.915f * factorScale, 18.538f * factorScale );
    path.lineTo( 57.76f * factorScale, 18.538f * factorScale );
    path.lineTo( 57.76f * factorScale, 17.064f * factorScale );
    path.lineTo( 58.915f * factorScale, 17.064f * factorScale );
    path.lineTo( 58.915f * factorScale, 18.538f * factorScale );
    path.close();
    path.moveTo( 58.915f * factorScale, 18.538f * factorScale );
    path.moveTo( 58.431f * factorScale, 9.936f * factorScale );
    path.lineTo( 57.441f * factorScale, 10.211f * factorScale );
    path.cubicTo( 57.595f * factorScale, 10.541f * factorScale, 57.727f * factorScale,
        10.893f * factorScale, 57.848f * factorScale, 11.245f * factorScale );
    path.lineTo( 56.55f * factorScale, 11.245f * factorScale );
    path.lineTo( 56.55f * factorScale, 12.213f * factorScale );
    path.lineTo( 60.191f * factorScale, 12.213f * factorScale );
    path.lineTo( 60.191f * factorScale, 11.245f * factorScale );
    path.lineTo( 58.838f * factorScale, 11.245f * factorScale );
    path.cubicTo( 58.739f * factorScale, 10.849f * factorScale, 58.607f * factorScale,
        10.42f * factorScale, 58.431f * factorScale, 9.936f * factorScale );
    path.lineTo( 58.431f * factorScale, 9.936f * factorScale );
    path.close();
    path.moveTo( 58.431f * factorScale, 9.936f * factorScale );
    path.moveTo( 56.836f * factorScale, 12.917f * factorScale );
    path.lineTo( 56.836f * factorScale, 13.841f * factorScale );
    path.lineTo( 59.85f * factorScale, 13.841f * factorScale );
    path.lineTo( 59.85f * factorScale, 12.917f * factorScale );
    path.lineTo( 56.836f * factorScale, 12.917f * factorScale );
    path.close();
    path.moveTo( 56.836f * factorScale, 12.917f * factorScale );
    path.moveTo( 56.836f * factorScale, 14.468f * factorScale );
    path.lineTo( 56.836f * factorScale, 15.392f * factorScale );
    path.lineTo( 59.85f * factorScale, 15.392f * factorScale );
    path.lineTo( 59.85f * factorScale, 14.468f * factorScale );
    path.lineTo( 56.836f * factorScale, 14.468f * factorScale );
    path.close();
    path.moveTo( 56.836f * factorScale, 14.468f * factorScale );
    path.moveTo( 60.928f * factorScale, 14.831f * factorScale );
    path.lineTo( 60.928f * factorScale, 17.592f * factorScale );
    path.lineTo( 65.735f * factorScale, 17.592f * factorScale );
    path.lineTo( 65.735f * factorScale, 14.831f * factorScale );
    path.lineTo( 60.928f * factorScale, 14.831f * factorScale );
    path.close();
    path.moveTo( 60.928f * factorScale, 14.831f * factorScale );
    // Nested inside the rectangle 60.928 to 65.735 by 14.831 to 17.592. Under the even-odd rule
    // this inner rectangle, 61.918 to 64.756 by 15.689 to 16.723, is left unfilled, leaving a
    // rectangular ring.
    path.moveTo( 64.756f * factorScale, 16.723f * factorScale );
    path.lineTo( 61.918f * factorScale, 16.723f * factorScale );
    path.lineTo( 61.918f * factorScale, 15.689f * factorScale );
    path.lineTo( 64.756f * factorScale, 15.689f * factorScale );
    path.lineTo( 64.756f * factorScale, 16.723f * factorScale );
    path.close();
    path.moveTo( 64.756f * factorScale, 16.723f * factorScale );
    path.moveTo( 60.367f * factorScale, 19.0f * factorScale );
    path.lineTo( 60.367f * factorScale, 19.935f * factorScale );
    path.lineTo( 66.395f * factorScale, 19.935f * factorScale );
    path.lineTo( 66.395f * factorScale, 19.0f * factorScale );
    path.lineTo( 64.943f * factorScale, 19.0f * factorScale );
    path.cubicTo( 65.141f * factorScale, 18.714f * factorScale, 65.317f * factorScale,
        18.395f * factorScale, 65.482f * factorScale, 18.054f * factorScale );
    path.lineTo( 64.547f * factorScale, 17.735f * factorScale );
    path.cubicTo( 64.36f * factorScale, 18.175f * factorScale, 64.151f * factorScale,
        18.593f * factorScale, 63.92f * factorScale, 19.0f * factorScale );
    path.lineTo( 62.853f * factorScale, 19.0f * factorScale );
    path.cubicTo( 62.644f * factorScale, 18.516f * factorScale, 62.424f * factorScale,
        18.087f * factorScale, 62.193f * factorScale, 17.735f * factorScale );
    path.lineTo( 61.269f * factorScale, 18.076f * factorScale );
    path.cubicTo( 61.489f * factorScale, 18.362f * factorScale, 61.676f * factorScale,
        18.67f * factorScale, 61.841f * factorScale, 19.0f * factorScale );
    path.lineTo( 60.367f * factorScale, 19.0f * factorScale );
    path.close();
    path.moveTo( 60.367f * factorScale, 19.0f * factorScale );
    path.moveTo( 61.962f * factorScale, 13.467f * factorScale );
    path.lineTo( 61.962f * factorScale, 14.017f * factorScale );
    path.lineTo( 64.855f * factorScale, 14.017f * factorScale );
    path.lineTo( 64.855f * factorScale, 13.324f * factorScale );
    path.cubicTo( 65.185f * factorScale, 13.786f * factorScale, 65.57f * factorScale,
        14.204f * factorScale, 66.01f * factorScale, 14.589f * factorScale );
    path.lineTo( 66.648f * factorScale, 13.852f * factorScale );
    path.cubicTo( 66.274f * factorScale, 13.555f * factorScale, 65.944f * factorScale,
        13.225f * factorScale, 65.647f * factorScale, 12.851f * factorScale );
    path.cubicTo( 66.021f * factorScale, 12.543f * factorScale, 66.351f * factorScale,
        12.191f * factorScale, 66.637f * factorScale, 11.795f * factorScale );
    path.lineTo( 65.955f * factorScale, 11.201f * factorScale );
    path.cubicTo( 65.713f * factorScale, 11.553f * factorScale, 65.449f * factorScale,
        11.872f * factorScale, 65.141f * factorScale, 12.158f * factorScale );
    path.cubicTo( 65.031f * factorScale, 11.982f * factorScale, 64.921f * factorScale,
        11.795f * factorScale, 64.822f * factorScale, 11.597f * factorScale );
    path.cubicTo( 65.218f * factorScale, 11.3f * factorScale, 65.548f * factorScale,
        10.959f * factorScale, 65.834f * factorScale, 10.585f * factorScale );
    path.lineTo( 65.174f * factorScale, 9.991f * factorScale );
    path.cubicTo( 64.976f * factorScale, 10.277f * factorScale, 64.734f * factorScale,
        10.552f * factorScale, 64.47f * factorScale, 10.805f * factorScale );
    path.cubicTo( 64.371f * factorScale, 10.552f * factorScale, 64.283f * factorScale,
        10.288f * factorScale, 64.206f * factorScale, 10.013f * factorScale );
    path.lineTo( 63.469f * factorScale, 10.431f * factorScale );
    path.cubicTo( 63.744f * factorScale, 11.421f * factorScale, 64.162f * factorScale,
        12.323f * factorScale, 64.712f * factorScale, 13.115f * factorScale );
    path.lineTo( 62.226f * factorScale, 13.115f * factorScale );
    path.cubicTo( 62.633f * factorScale, 12.532f * factorScale, 62.941f * factorScale,
        11.85f * factorScale, 63.15f * factorScale, 11.058f * factorScale );
    path.lineTo( 63.15f * factorScale, 10.321f * factorScale );
    path.lineTo( 60.675f * factorScale, 10.321f * factorScale );
    path.lineTo( 60.675f * factorScale, 11.201f * factorScale );
    path.lineTo( 62.27f * factorScale, 11.201f * factorScale );
    path.cubicTo( 62.138f * factorScale, 11.564f * factorScale, 61.962f * factorScale,
        11.905f * factorScale, 61.764f * factorScale, 12.224f * factorScale );
    path.cubicTo( 61.544f * factorScale, 12.004f * factorScale, 61.28f * factorScale,
        11.773f * factorScale, 60.994f * factorScale, 11.542f * factorScale );
    path.lineTo( 60.356f * factorScale, 12.147f * factorScale );
    path.cubicTo( 60.697f * factorScale, 12.4f * factorScale, 60.994f * factorScale,
        12.653f * factorScale, 61.247f * factorScale, 12.906f * factorScale );
    path.cubicTo( 60.895f * factorScale, 13.291f * factorScale, 60.466f * factorScale,
        13.632f * factorScale, 59.982f * factorScale, 13.918f * factorScale );
    path.lineTo( 60.587f * factorScale, 14.699f * factorScale );
    path.cubicTo( 61.115f * factorScale, 14.358f * factorScale, 61.566f * factorScale,
        13.951f * factorScale, 61.962f * factorScale, 13.467f * factorScale );
    path.lineTo( 61.962f * factorScale, 13.467f * factorScale );
    path.close();
    path.moveTo( 61.962f * factorScale, 13.467f * factorScale );
    // Under the even-odd rule a point is filled when a ray from it crosses the path's edges an odd
    // number of times. This turns nested contours such as the inner rectangles into holes,
    // whichever direction each contour runs.
    path.setFillType( Path.FillType.EVEN_ODD);
    paint.setShader( null );
    paint.setColor( ( int ) 0xFF00BCE3 );
    paint.setAlpha( 255 );
    paint.setStyle( Paint.Style.FILL);
    // A blue fill first, then a stroke in the same color. The stroke widens every contour edge by
    // a quarter pixel outward and a quarter pixel inward.
    canvas.drawPath( path, paint );

    // No stroke width is set here, so the 0.5 pixels set for the previous stroke still apply.
    paint.setColor( ( int ) 0xFF00BCE3 );
    paint.setAlpha( 255 );
    paint.setStrokeCap( Paint.Cap.ROUND);
    paint.setStrokeCap( Paint.Cap.ROUND);
    paint.setStyle( Paint.Style.STROKE);
    canvas.drawPath( path, paint );
    paint.setAlpha( 255 );

    // Rebuilds the same contours with the same numbers as the shape above. Because the two copies
    // are painted one over the other, any change to one copy must be made to the other as well, or
    // their edges will no longer line up.
    path.reset();
    path.moveTo( 43.273f * factorScale, 15.117f * factorScale );
    path.lineTo( 43.273f * factorScale, 10.497f * factorScale );
    path.lineTo( 34.924f * factorScale, 10.497f * factorScale );
    path.lineTo( 34.924f * factorScale, 11.498f * factorScale );
    path.lineTo( 42.217f * factorScale, 11.498f * factorScale );
    path.lineTo( 42.217f * factorScale, 14.116f * factorScale );
    path.lineTo( 36.486f * factorScale, 14.116f * factorScale );
    path.lineTo( 36.486f * factorScale, 12.62f * factorScale );
    path.lineTo( 35.43f * factorScale, 12.62f * factorScale );
    path.lineTo( 35.43f * factorScale, 18.351f * factorScale );
    path.cubicTo( 35.43f * factorScale, 19.297f * factorScale, 35.881f * factorScale,
        19.781f * factorScale, 36.794f * factorScale, 19.781f * factorScale );
    path.lineTo( 42.899f * factorScale, 19.781f * factorScale );
    path.cubicTo( 43.339f * factorScale, 19.759f * factorScale, 43.691f * factorScale,
        19.627f * factorScale, 43.955f * factorScale, 19.385f * factorScale );
    path.cubicTo( 44.175f * factorScale, 19.132f * factorScale, 44.362f * factorScale,
        18.307f * factorScale, 44.494f * factorScale, 16.921f * factorScale );
    path.lineTo( 43.471f * factorScale, 16.591f * factorScale );
    path.cubicTo( 43.416f * factorScale, 17.746f * factorScale, 43.306f * factorScale,
        18.406f * factorScale, 43.13f * factorScale, 18.571f * factorScale );
    path.cubicTo( 42.976f * factorScale, 18.703f * factorScale, 42.8f * factorScale,
        18.769f * factorScale, 42.613f * factorScale, 18.769f * factorScale );
    path.lineTo( 37.091f * factorScale, 18.769f * factorScale );
    path.cubicTo( 36.684f * factorScale, 18.769f * factorScale, 36.486f * factorScale,
        18.56f * factorScale, 36.486f * factorScale, 18.153f * factorScale );
    path.lineTo( 36.486f * factorScale, 15.117f * factorScale );
    path.lineTo( 43.273f * factorScale, 15.117f * factorScale );
    path.close();
    path.moveTo( 43.273f * factorScale, 15.117f * factorScale );
    path.moveTo( 46.683f * factorScale, 12.818f * factorScale );
    path.lineTo( 47.475f * factorScale, 12.818f * factorScale );
    path.lineTo( 47.475f * factorScale, 13.555f * factorScale );
    path.lineTo( 46.683f * factorScale, 13.555f * factorScale );
    path.lineTo( 46.683f * factorScale, 12.818f * factorScale );
    path.close();
    path.moveTo( 46.683f * factorScale, 12.818f * factorScale );
    path.moveTo( 46.683f * factorScale, 14.369f * factorScale );
    path.lineTo( 47.475f * factorScale, 14.369f * factorScale );
    path.lineTo( 47.475f * factorScale, 15.084f * factorScale );
    path.lineTo( 46.683f * factorScale, 15.084f * factorScale );
    path.lineTo( 46.683f * factorScale, 14.369f * factorScale );
    path.close();
    path.moveTo( 46.683f * factorScale, 14.369f * factorScale );
    path.moveTo( 48.377f * factorScale, 15.084f * factorScale );
    path.lineTo( 48.377f * factorScale, 14.369f * factorScale );
    path.lineTo( 49.356f * factorScale, 14.369f * factorScale );
    path.lineTo( 49.356f * factorScale, 13.555f * factorScale );
    path.lineTo( 48.377f * factorScale, 13.555f * factorScale );
    path.lineTo( 48.377f * factorScale, 12.818f * factorScale );
    path.lineTo( 49.356f * factorScale, 12.818f * factorScale );
    path.lineTo( 49.356f * factorScale, 12.004f * factorScale );
    path.lineTo( 48.377f * factorScale, 12.004f * factorScale );
    path.lineTo( 48.377f * factorScale, 11.245f * factorScale );
    path.lineTo( 49.664f * factorScale, 11.245f * factorScale );
    path.lineTo( 49.664f * factorScale, 10.354f * factorScale );
    path.lineTo( 45.781f * factorScale, 10.354f * factorScale );
    path.lineTo( 45.781f * factorScale, 15.964f * factorScale );
    path.lineTo( 48.872f * factorScale, 15.964f * factorScale );
    path.cubicTo( 48.872f * factorScale, 16.822f * factorScale, 48.85f * factorScale,
        17.515f * factorScale, 48.817f * factorScale, 18.021f * factorScale );
    path.cubicTo( 48.729f * factorScale, 17.493f * factorScale, 48.619f * factorScale,
        16.91f * factorScale, 48.465f * factorScale, 16.272f * factorScale );
    path.lineTo( 48.003f * factorScale, 16.404f * factorScale );
    path.cubicTo( 48.135f * factorScale, 17.031f * factorScale, 48.256f * factorScale,
        17.669f * factorScale, 48.355f * factorScale, 18.329f * factorScale );
    path.lineTo( 48.806f * factorScale, 18.164f * factorScale );
    path.cubicTo( 48.795f * factorScale, 18.318f * factorScale, 48.784f * factorScale,
        18.45f * factorScale, 48.762f * factorScale, 18.56f * factorScale );
    path.cubicTo( 48.696f * factorScale, 18.978f * factorScale, 48.454f * factorScale,
        19.198f * factorScale, 48.036f * factorScale, 19.198f * factorScale );
    path.cubicTo( 47.86f * factorScale, 19.198f * factorScale, 47.684f * factorScale,
        19.176f * factorScale, 47.497f * factorScale, 19.154f * factorScale );
    path.lineTo( 47.695f * factorScale, 19.99f * factorScale );
    path.cubicTo( 47.871f * factorScale, 20.001f * factorScale, 48.036f * factorScale,
        20.012f * factorScale, 48.19f * factorScale, 20.012f * factorScale );
    path.cubicTo( 48.762f * factorScale, 20.012f * factorScale, 49.158f * factorScale,
        19.803f * factorScale, 49.356f * factorScale, 19.385f * factorScale );
    path.cubicTo( 49.554f * factorScale, 18.978f * factorScale, 49.664f * factorScale,
        17.548f * factorScale, 49.664f * factorScale, 15.084f * factorScale );
    path.lineTo( 48.377f * factorScale, 15.084f * factorScale );
    path.close();
    path.moveTo( 48.377f * factorScale, 15.084f * factorScale );
    path.moveTo( 47.475f * factorScale, 11.245f * factorScale );
    path.lineTo( 47.475f * factorScale, 12.004f * factorScale );
    path.lineTo( 46.683f * factorScale, 12.004f * factorScale );
    path.lineTo( 46.683f * factorScale, 11.245f * factorScale );
    path.lineTo( 47.475f * factorScale, 11.245f * factorScale );
    path.close();
    path.moveTo( 47.475f * factorScale, 11.245f * factorScale );
    path.moveTo( 47.717f * factorScale, 16.393f * factorScale );
    path.lineTo( 47.233f * factorScale, 16.503f * factorScale );
    path.cubicTo( 47.343f * factorScale, 17.141f * factorScale, 47.431f * factorScale,
        17.878f * factorScale, 47.519f * factorScale, 18.714f * factorScale );
    path.lineTo( 48.058f * factorScale, 18.593f * factorScale );
    path.cubicTo( 47.959f * factorScale, 17.801f * factorScale, 47.849f * factorScale,
        17.075f * factorScale, 47.717f * factorScale, 16.393f * factorScale );
    path.lineTo( 47.717f * factorScale, 16.393f * factorScale );
    path.close();
    path.moveTo( 47.717f * factorScale, 16.393f * factorScale );
    path.moveTo( 46.98f * factorScale, 16.459f * factorScale );
    path.lineTo( 46.452f * factorScale, 16.514f * factorScale );
    path.cubicTo( 46.485f * factorScale, 17.163f * factorScale, 46.507f * factorScale,
        18.076f * factorScale, 46.529f * factorScale, 19.253f * factorScale );
    path.lineTo( 47.123f * factorScale, 19.176f * factorScale );
    path.cubicTo( 47.09f * factorScale, 18.032f * factorScale, 47.046f * factorScale,
        17.119f * factorScale, 46.98f * factorScale, 16.459f * factorScale );
    path.lineTo( 46.98f * factorScale, 16.459f * factorScale );
    path.close();
    path.moveTo( 46.98f * factorScale, 16.459f * factorScale );
    path.moveTo( 45.66f * factorScale, 16.382f * factorScale );
    path.cubicTo( 45.616f * factorScale, 17.504f * factorScale, 45.517f * factorScale,
        18.505f * factorScale, 45.363f * factorScale, 19.374f * factorScale );
    path.lineTo( 45.968f * factorScale, 19.55f * factorScale );
    path.cubicTo( 46.1f * factorScale, 18.648f * factorScale, 46.177f * factorScale,
        17.614f * factorScale, 46.21f * factorScale, 16.448f * factorScale );
    path.lineTo( 45.66f * factorScale, 16.382f * factorScale );
    path.close();
    path.moveTo( 45.66f * factorScale, 16.382f * factorScale );
    path.moveTo( 51.347f * factorScale, 18.582f * factorScale );
    path.cubicTo( 51.556f * factorScale, 18.813f * factorScale, 51.732f * factorScale,
        19.044f * factorScale, 51.886f * factorScale, 19.264f * factorScale );
    path.lineTo( 52.535f * factorScale, 18.626f * factorScale );
    path.cubicTo( 52.304f * factorScale, 18.34f * factorScale, 52.029f * factorScale,
        18.054f * factorScale, 51.721f * factorScale, 17.768f * factorScale );
    path.cubicTo( 51.798f * factorScale, 17.57f * factorScale, 51.875f * factorScale,
        17.35f * factorScale, 51.952f * factorScale, 17.119f * factorScale );
    path.lineTo( 51.083f * factorScale, 16.778f * factorScale );
    path.cubicTo( 50.731f * factorScale, 17.911f * factorScale, 50.203f * factorScale,
        18.824f * factorScale, 49.488f * factorScale, 19.506f * factorScale );
    path.lineTo( 50.225f * factorScale, 20.155f * factorScale );
    path.cubicTo( 50.643f * factorScale, 19.737f * factorScale, 51.017f * factorScale,
        19.22f * factorScale, 51.347f * factorScale, 18.582f * factorScale );
    path.lineTo( 51.347f * factorScale, 18.582f * factorScale );
    path.close();
    path.moveTo( 51.347f * factorScale, 18.582f * factorScale );
    path.moveTo( 53.866f * factorScale, 18.703f * factorScale );
    path.cubicTo( 54.317f * factorScale, 19.209f * factorScale, 54.68f * factorScale,
        19.682f * factorScale, 54.966f * factorScale, 20.144f * factorScale );
    path.lineTo( 55.637f * factorScale, 19.462f * factorScale );
    path.cubicTo( 55.252f * factorScale, 18.934f * factorScale, 54.79f * factorScale,
        18.406f * factorScale, 54.262f * factorScale, 17.878f * factorScale );
    path.cubicTo( 54.35f * factorScale, 17.658f * factorScale, 54.438f * factorScale,
        17.416f * factorScale, 54.526f * factorScale, 17.163f * factorScale );
    path.lineTo( 53.646f * factorScale, 16.822f * factorScale );
    path.cubicTo( 53.294f * factorScale, 17.944f * factorScale, 52.766f * factorScale,
        18.835f * factorScale, 52.062f * factorScale, 19.506f * factorScale );
    path.lineTo( 52.799f * factorScale, 20.155f * factorScale );
    path.cubicTo( 53.195f * factorScale, 19.759f * factorScale, 53.547f * factorScale,
        19.275f * factorScale, 53.866f * factorScale, 18.703f * factorScale );
    path.lineTo( 53.866f * factorScale, 18.703f * factorScale );
    path.close();
    path.moveTo( 53.866f * factorScale, 18.703f * factorScale );
    path.moveTo( 50.874f * factorScale, 12.796f * factorScale );
    path.lineTo( 50.874f * factorScale, 13.159f * factorScale );
    path.lineTo( 54.24f * factorScale, 13.159f * factorScale );
    path.lineTo( 54.24f * factorScale, 12.708f * factorScale );
    path.cubicTo( 54.493f * factorScale, 12.895f * factorScale, 54.779f * factorScale,
        13.071f * factorScale, 55.098f * factorScale, 13.247f * factorScale );
    path.lineTo( 55.637f * factorScale, 12.433f * factorScale );
    path.cubicTo( 54.383f * factorScale, 11.751f * factorScale, 53.503f * factorScale,
        10.959f * factorScale, 52.997f * factorScale, 10.057f * factorScale );
    path.lineTo( 52.15f * factorScale, 10.057f * factorScale );
    path.cubicTo( 51.545f * factorScale, 11.058f * factorScale, 50.687f * factorScale,
        11.872f * factorScale, 49.565f * factorScale, 12.488f * factorScale );
    path.lineTo( 50.093f * factorScale, 13.302f * factorScale );
    path.cubicTo( 50.357f * factorScale, 13.148f * factorScale, 50.61f * factorScale,
        12.983f * factorScale, 50.874f * factorScale, 12.796f * factorScale );
    path.lineTo( 50.874f * factorScale, 12.796f * factorScale );
    path.close();
    path.moveTo( 50.874f * factorScale, 12.796f * factorScale );
    path.moveTo( 53.723f * factorScale, 12.301f * factorScale );
    path.lineTo( 51.457f * factorScale, 12.301f * factorScale );
    path.cubicTo( 51.864f * factorScale, 11.905f * factorScale, 52.238f * factorScale,
        11.465f * factorScale, 52.568f * factorScale, 10.959f * factorScale );
    path.cubicTo( 52.854f * factorScale, 11.443f * factorScale, 53.239f * factorScale,
        11.883f * factorScale, 53.723f * factorScale, 12.301f * factorScale );
    path.lineTo( 53.723f * factorScale, 12.301f * factorScale );
    path.close();
    path.moveTo( 53.723f * factorScale, 12.301f * factorScale );
    path.moveTo( 50.071f * factorScale, 13.764f * factorScale );
    path.lineTo( 50.071f * factorScale, 16.668f * factorScale );
    path.lineTo( 52.425f * factorScale, 16.668f * factorScale );
    path.lineTo( 52.425f * factorScale, 13.764f * factorScale );
    path.lineTo( 50.071f * factorScale, 13.764f * factorScale );
    path.close();
    path.moveTo( 50.071f * factorScale, 13.764f * factorScale );
    path.moveTo( 51.611f * factorScale, 15.898f * factorScale );
    path.lineTo( 50.885f * factorScale, 15.898f * factorScale );
    path.lineTo( 50.885f * factorScale, 14.534f * factorScale );
    path.lineTo( 51.611f * factorScale, 14.534f * factorScale );
    path.lineTo( 51.611f * factorScale, 15.898f * factorScale );
    path.close();
    path.moveTo( 51.611f * factorScale, 15.898f * factorScale );
    path.moveTo( 52.788f * factorScale, 13.764f * factorScale );
    path.lineTo( 52.788f * factorScale, 16.668f * factorScale );
    path.lineTo( 55.131f * factorScale, 16.668f * factorScale );
    path.lineTo( 55.131f * factorScale, 13.764f * factorScale );
    path.lineTo( 52.788f * factorScale, 13.764f * factorScale );
    path.close();
    path.moveTo( 52.788f * factorScale, 13.764f * factorScale );
    path.moveTo( 54.317f * factorScale, 15.898f * factorScale );
    path.lineTo( 53.602f * factorScale, 15.898f * factorScale );
    path.lineTo( 53.602f * factorScale, 14.534f * factorScale );
    path.lineTo( 54.317f * factorScale, 14.534f * factorScale );
    path.lineTo( 54.317f * factorScale, 15.898f * factorScale );
    path.close();
    path.moveTo( 54.317f * factorScale, 15.898f * factorScale );
    path.moveTo( 57.76f * factorScale, 19.506f * factorScale );
    path.lineTo( 58.915f * factorScale, 19.506f * factorScale );
    path.lineTo( 58.915f * factorScale, 19.957f * factorScale );
    path.lineTo( 59.916f * factorScale, 19.957f * factorScale );
    path.lineTo( 59.916f * factorScale, 16.107f * factorScale );
    path.lineTo( 56.759f * factorScale, 16.107f * factorScale );
    path.lineTo( 56.759f * factorScale, 20.1f * factorScale );
    path.lineTo( 57.76f * factorScale, 20.1f * factorScale );
    path.lineTo( 57.76f * factorScale, 19.506f * factorScale );
    path.close();
    path.moveTo( 57.76f * factorScale, 19.506f * factorScale );
    path.moveTo( 58.915f * factorScale, 18.538f * factorScale );
    path.lineTo( 57.76f * factorScale, 18.538f * factorScale );
    path.lineTo( 57.76f * factorScale, 17.064f * factorScale );
    path.lineTo( 58.915f * factorScale, 17.064f * factorScale );
    path.lineTo( 58.915f * factorScale, 18.538f * factorScale );
    path.close();
    path.moveTo( 58.915f * factorScale, 18.538f * factorScale );
    path.moveTo( 58.431f * factorScale, 9.936f * factorScale );
    path.lineTo( 57.441f * factorScale, 10.211f * factorScale );
    path.cubicTo( 57.595f * factorScale, 10.541f * factorScale, 57.727f * factorScale,
        10.893f * factorScale, 57.848f * factorScale, 11.245f * factorScale );
    path.lineTo( 56.55f * factorScale, 11.245f * factorScale );
    path.lineTo( 56.55f * factorScale, 12.213f * factorScale );
    path.lineTo( 60.191f * factorScale, 12.213f * factorScale );
    path.lineTo( 60.191f * factorScale, 11.245f * factorScale );
    path.lineTo( 58.838f * factorScale, 11.245f * factorScale );
    path.cubicTo( 58.739f * factorScale, 10.849f * factorScale, 58.607f * factorScale,
        10.42f * factorScale, 58.431f * factorScale, 9.936f * factorScale );
    path.lineTo( 58.431f * factorScale, 9.936f * factorScale );
    path.close();
    path.moveTo( 58.431f * factorScale, 9.936f * factorScale );
    path.moveTo( 56.836f * factorScale, 12.917f * factorScale );
    path.lineTo( 56.836f * factorScale, 13.841f * factorScale );
    path.lineTo( 59.85f * factorScale, 13.841f * factorScale );
    path.lineTo( 59.85f * factorScale, 12.917f * factorScale );
    path.lineTo( 56.836f * factorScale, 12.917f * factorScale );
    path.close();
    path.moveTo( 56.836f * factorScale, 12.917f * factorScale );
    path.moveTo( 56.836f * factorScale, 14.468f * factorScale );
    path.lineTo( 56.836f * factorScale, 15.392f * factorScale );
    path.lineTo( 59.85f * factorScale, 15.392f * factorScale );
    path.lineTo( 59.85f * factorScale, 14.468f * factorScale );
    path.lineTo( 56.836f * factorScale, 14.468f * factorScale );
    path.close();
    path.moveTo( 56.836f * factorScale, 14.468f * factorScale );
    path.moveTo( 60.928f * factorScale, 14.831f * factorScale );
    path.lineTo( 60.928f * factorScale, 17.592f * factorScale );
    path.lineTo( 65.735f * factorScale, 17.592f * factorScale );
    path.lineTo( 65.735f * factorScale, 14.831f * factorScale );
    path.lineTo( 60.928f * factorScale, 14.831f * factorScale );
    path.close();
    path.moveTo( 60.928f * factorScale, 14.831f * factorScale );
    path.moveTo( 64.756f * factorScale, 16.723f * factorScale );
    path.lineTo( 61.918f * factorScale, 16.723f * factorScale );
    path.lineTo( 61.918f * factorScale, 15.689f * factorScale );
    path.lineTo( 64.756f * factorScale, 15.689f * factorScale );
    path.lineTo( 64.756f * factorScale, 16.723f * factorScale );
    path.close();
    path.moveTo( 64.756f * factorScale, 16.723f * factorScale );
    path.moveTo( 60.367f * factorScale, 19.0f * factorScale );
    path.lineTo( 60.367f * factorScale, 19.935f * factorScale );
    path.lineTo( 66.395f * factorScale, 19.935f * factorScale );
    path.lineTo( 66.395f * factorScale, 19.0f * factorScale );
    path.lineTo( 64.943f * factorScale, 19.0f * factorScale );
    path.cubicTo( 65.141f * factorScale, 18.714f * factorScale, 65.317f * factorScale,
        18.395f * factorScale, 65.482f * factorScale, 18.054f * factorScale );
    path.lineTo( 64.547f * factorScale, 17.735f * factorScale );
    path.cubicTo( 64.36f * factorScale, 18.175f * factorScale, 64.151f * factorScale,
        18.593f * factorScale, 63.92f * factorScale, 19.0f * factorScale );
    path.lineTo( 62.853f * factorScale, 19.0f * factorScale );
    path.cubicTo( 62.644f * factorScale, 18.516f * factorScale, 62.424f * factorScale,
        18.087f * factorScale, 62.193f * factorScale, 17.735f * factorScale );
    path.lineTo( 61.269f * factorScale, 18.076f * factorScale );
    path.cubicTo( 61.489f * factorScale, 18.362f * factorScale, 61.676f * factorScale,
        18.67f * factorScale, 61.841f * factorScale, 19.0f * factorScale );
    path.lineTo( 60.367f * factorScale, 19.0f * factorScale );
    path.close();
    path.moveTo( 60.367f * factorScale, 19.0f * factorScale );
    path.moveTo( 61.962f * factorScale, 13.467f * factorScale );
    path.lineTo( 61.962f * factorScale, 14.017f * factorScale );
    path.lineTo( 64.855f * factorScale, 14.017f * factorScale );
    path.lineTo( 64.855f * factorScale, 13.324f * factorScale );
    path.cubicTo( 65.185f * factorScale, 13.786f * factorScale, 65.57f * factorScale,
        14.204f * factorScale, 66.01f * factorScale, 14.589f * factorScale );
    path.lineTo( 66.648f * factorScale, 13.852f * factorScale );
    path.cubicTo( 66.274f * factorScale, 13.555f * factorScale, 65.944f * factorScale,
        13.225f * factorScale, 65.647f * factorScale, 12.851f * factorScale );
    path.cubicTo( 66.021f * factorScale, 12.543f * factorScale, 66.351f * factorScale,
        12.191f * factorScale, 66.637f * factorScale, 11.795f * factorScale );
    path.lineTo( 65.955f * factorScale, 11.201f * factorScale );
    path.cubicTo( 65.713f * factorScale, 11.553f * factorScale, 65.449f * factorScale,
        11.872f * factorScale, 65.141f * factorScale, 12.158f * factorScale );
    path.cubicTo( 65.031f * factorScale, 11.982f * factorScale, 64.921f * factorScale,
        11.795f * factorScale, 64.822f * factorScale, 11.597f * factorScale );
    path.cubicTo( 65.218f * factorScale, 11.3f * factorScale, 65.548f * factorScale,
        10.959f * factorScale, 65.834f * factorScale, 10.585f * factorScale );
    path.lineTo( 65.174f * factorScale, 9.991f * factorScale );
    path.cubicTo( 64.976f * factorScale, 10.277f * factorScale, 64.734f * factorScale,
        10.552f * factorScale, 64.47f * factorScale, 10.805f * factorScale );
    path.cubicTo( 64.371f * factorScale, 10.552f * factorScale, 64.283f * factorScale,
        10.288f * factorScale, 64.206f * factorScale, 10.013f * factorScale );
    path.lineTo( 63.469f * factorScale, 10.431f * factorScale );
    path.cubicTo( 63.744f * factorScale, 11.421f * factorScale, 64.162f * factorScale,
        12.323f * factorScale, 64.712f * factorScale, 13.115f * factorScale );
    path.lineTo( 62.226f * factorScale, 13.115f * factorScale );
    path.cubicTo( 62.633f * factorScale, 12.532f * factorScale, 62.941f * factorScale,
        11.85f * factorScale, 63.15f * factorScale, 11.058f * factorScale );
    path.lineTo( 63.15f * factorScale, 10.321f * factorScale );
    path.lineTo( 60.675f * factorScale, 10.321f * factorScale );
    path.lineTo( 60.675f * factorScale, 11.201f * factorScale );
    path.lineTo( 62.27f * factorScale, 11.201f * factorScale );
    path.cubicTo( 62.138f * factorScale, 11.564f * factorScale, 61.962f * factorScale,
        11.905f * factorScale, 61.764f * factorScale, 12.224f * factorScale );
    path.cubicTo( 61.544f * factorScale, 12.004f * factorScale, 61.28f * factorScale,
        11.773f * factorScale, 60.994f * factorScale, 11.542f * factorScale );
    path.lineTo( 60.356f * factorScale, 12.147f * factorScale );
    path.cubicTo( 60.697f * factorScale, 12.4f * factorScale, 60.994f * factorScale,
        12.653f * factorScale, 61.247f * factorScale, 12.906f * factorScale );
    path.cubicTo( 60.895f * factorScale, 13.291f * factorScale, 60.466f * factorScale,
        13.632f * factorScale, 59.982f * factorScale, 13.918f * factorScale );
    path.lineTo( 60.587f * factorScale, 14.699f * factorScale );
    path.cubicTo( 61.115f * factorScale, 14.358f * factorScale, 61.566f * factorScale,
        13.951f * factorScale, 61.962f * factorScale, 13.467f * factorScale );
    path.lineTo( 61.962f * factorScale, 13.467f * factorScale );
    path.close();
    path.moveTo( 61.962f * factorScale, 13.467f * factorScale );
    // Sets the even-odd rule again for this copy, so its holes match exactly those of the blue
    // copy underneath.
    path.setFillType( Path.FillType.EVEN_ODD);
    paint.setShader( null );
    // Opaque white is painted over the blue copy. It covers the blue fill and the inner half of
    // the blue stroke, so only the outer quarter pixel of the stroke stays visible along every
    // edge. This includes a thin blue rim inside each hole.
    paint.setColor( ( int ) 0xFFFFFFFF );
    paint.setAlpha( 255 );
    paint.setStyle( Paint.Style.FILL);
    canvas.drawPath( path, paint );

    // Undoes the translations and the clip from the start of draw. Together with the inner restore
    // earlier, this returns the canvas to the state the caller passed in.
    canvas.restore();
  }

  /**
   * The shared Paint is left untouched here. Each shape's alpha therefore comes only from the
   * values set inside draw.
   */
  @Override
  public void setAlpha(int alpha) {

  }

  /**
   * No filter is handed to the shared Paint, so the shapes are painted in the colors set inside
   * draw.
   */
  @Override
  public void setColorFilter(ColorFilter cf) {

  }

  @Override
  public int getOpacity() {
    // 0 is the value of PixelFormat.UNKNOWN among Android's pixel format constants.
    return 0;
  }

  @Override public int getMinimumHeight() {
    // At the minimum size of 22 by 10 the width limits the scale, since 2.2 ≤ 2.242, giving
    // factorScale ≈ 0.297. The scaled box rounds to 22 by 10, so both margins are zero.
    return 10;
  }

  @Override public int getMinimumWidth() {
    // 22 is the view box width of 74 scaled down to about 0.297. Paired with the minimum height of
    // 10, this leaves the whole picture visible with no spare width.
    return 22;
  }
}
