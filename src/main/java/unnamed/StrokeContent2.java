/*
 * Stroke content whose paint color comes from an integer keyframe animation and can be filtered by
 * a callback-backed color filter. The constructor maps the stroke's cap and join ordinals to Paint
 * values, passes the geometry to StrokeContent, and registers the color animation with the layer.
 * addValueCallback can redirect the color or replace the filter. draw applies both to the paint
 * before handing off to the base drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public final class StrokeContent2 extends StrokeContent {
  public ColorFilterValue colorFilterAnimation2;
  public final IntegerKeyframeAnimation colorAnimation2;
  public final LayerHost layer2;
  public final String name;
  public final boolean hidden;

  public StrokeContent2(
    LayoutContext application,
    LayerHost layer,
    LayerSpec stroke
  ) {

    Paint.Cap cap;
    // Ordinals 0, 1 and 2 give BUTT, ROUND and SQUARE, and any other ordinal also falls back to
    // SQUARE.
    switch (StringBuilders.ordinalOf(stroke.capStyle)) {
      case 0:
        cap = Paint.Cap.BUTT;
        break;
      case 1:
        cap = Paint.Cap.ROUND;
        break;
      case 2:
        cap = Paint.Cap.SQUARE;
        break;
      default:
        cap = Paint.Cap.SQUARE;
    }

    Paint.Join join = null;
    // Unlike cap, join stays null for any ordinal other than 0, 1 or 2.
    switch (StringBuilders.ordinalOf(stroke.joinStyle)) {
      case 0:
        join = Paint.Join.MITER;
        break;
      case 1:
        join = Paint.Join.ROUND;
        break;
      case 2:
        join = Paint.Join.BEVEL;
    }

    super(
      application,
      layer,
      cap,
      join,
      stroke.miterLimit,
      stroke.width,
      stroke.opacity,
      stroke.dashArray,
      stroke.transform
    );

    this.layer2 = layer;
    this.name = stroke.name;
    this.hidden = stroke.hidden;

    // The animation is both listened to and added to the layer, so the layer holds it and this
    // content is notified on each update.
    this.colorAnimation2 = (IntegerKeyframeAnimation) stroke.strokeWidth.createAnimation();
    this.colorAnimation2.addUpdateListener(this);
    layer.addAnimation(this.colorAnimation2);
  }

  @Override
  public final void addValueCallback(TypedHolder2 callback, Object properties) {
    super.addValueCallback(callback, properties);

    PointF point = AnimationProperty.DEFAULT_POINT;
    Integer key = 2;

    // This branch matches only when properties is the same Integer object as the boxed 2.
    if (properties == key) {
      this.colorAnimation2.setValueCallback(callback);
    } else if (properties == AnimationProperty.COLOR_FILTER) {
      // Any earlier filter animation is removed from the layer first, so at most one is attached.
      if (this.colorFilterAnimation2 != null) {
        this.layer2.removeAnimation(this.colorFilterAnimation2);
      }

      this.colorFilterAnimation2 = new ColorFilterValue(callback, null);
      this.colorFilterAnimation2.addUpdateListener(this);
      this.layer2.addAnimation(this.colorFilterAnimation2);
    }

  }

  @Override
  public final String getName() {
    return this.name;
  }

  @Override
  public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowStyle parentCullingParams) {
    // Hidden strokes skip drawing entirely, including the base class's drawing.
    if (this.hidden) {
      return;
    }

    // On each draw, the color is evaluated from the current keyframe at the interpolated progress.
    int color = this.colorAnimation2.evaluateDefault(this.colorAnimation2.keyframes.currentKeyframe(), this.colorAnimation2.interpolatedProgress());
    this.paint.setColor(color);

    // With no filter callback, the paint keeps whatever color filter it already has.
    if (this.colorFilterAnimation2 != null) {
      Object colorFilter = this.colorFilterAnimation2.getValue();
      this.paint.setColorFilter((ColorFilter) colorFilter);
    }

    super.draw(canvas, parentMatrix, parentAlpha, parentCullingParams);
  }
}
