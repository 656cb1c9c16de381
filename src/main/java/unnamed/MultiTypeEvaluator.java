package unnamed;

import android.animation.TypeEvaluator;

import com.mapbox.geojson.Point;

/**
 * Interpolates between two {@link Point} objects (type 0) or two {@link Double} values (any other
 * type) based on a fraction from 0 to 1. Similar to {@link android.animation.FloatEvaluator} and
 * {@link android.animation.IntEvaluator} methodology.
 */
public final class MultiTypeEvaluator implements TypeEvaluator {

  public final byte type;

  public MultiTypeEvaluator(byte pointAnim) {
    this.type = pointAnim;
  }

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    byte pointAnim = this.type;
    // Type 0 expects Point values and any other type expects Double. Wrong types throw
    // ClassCastException.
    switch (pointAnim) {
       case 0: {
          Point class1 = (Point) startValue;
          Point class2 = (Point) endValue;
          // Longitude is interpolated linearly with no wrapping. From 170 to -170 at fraction 0.5
          // it gives 0.
          double newLng = class1.longitude() + (fraction * (class2.longitude() - class1.longitude()));
          double newLat = class1.latitude() + (fraction * (class2.latitude() - class1.latitude()));
          // Altitude is interpolated only when both points have one. Otherwise the result is a
          // two-dimensional point.
          if (class1.hasAltitude() && class2.hasAltitude()) {
            return Point.fromLngLat(
              newLng,
              newLat,
              class1.altitude() + (fraction * (class2.altitude() - class1.altitude()))
            );
          }
          return Point.fromLngLat(newLng, newLat);
       }
      default:
        break;
    }
    double startPaint = ((Double) startValue).doubleValue();
    // start + (end - start) * fraction. From 0 to 8 at fraction 0.25 this gives 2.
    return Double.valueOf((((Double) endValue).doubleValue() - startPaint) * fraction + startPaint);
  }
}
