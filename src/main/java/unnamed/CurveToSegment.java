/*
 * Immutable value holding three x/y float pairs, and it passes 2 to PathSegment. equals, hashCode
 * and the CurveTo(...) text all use the six coordinates in declaration order.
 */
package unnamed;

public final class CurveToSegment extends PathSegment {
  public final float x1;
  public final float y1;
  public final float x2;
  public final float y2;
  public final float x3;
  public final float y3;

  public CurveToSegment(float x1, float y1, float x2, float y2, float x3, float y3) {
    super(2);
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
    this.x3 = x3;
    this.y3 = y3;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CurveToSegment)) {
      return false;
    } else {
      CurveToSegment that = (CurveToSegment) other;
      // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. This
      // keeps equals consistent with Float.hashCode.
      if (Float.compare(this.x1, that.x1) != 0) {
        return false;
      } else if (Float.compare(this.y1, that.y1) != 0) {
        return false;
      } else if (Float.compare(this.x2, that.x2) != 0) {
        return false;
      } else if (Float.compare(this.y2, that.y2) != 0) {
        return false;
      } else if (Float.compare(this.x3, that.x3) != 0) {
        return false;
      } else {
        return Float.compare(this.y3, that.y3) == 0;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Starts from x1's hash times 31, folds in y1, x2, y2 and x3 in that order through combineHash
    // with 31, and then adds y3's hash.
    int result = ColorMath.combineHash(ColorMath.combineHash(ColorMath.combineHash(ColorMath.combineHash(Float.hashCode(this.x1) * 31, this.y1, 31), this.x2, 31), this.y2, 31), this.x3, 31);
    return result + Float.hashCode(this.y3);
  }

  @Override
  public final String toString() {
    return ColorMath.formatFloats("CurveTo(x1=", this.x1, ", y1=", this.y1, ", x2=").append(this.x2).append(", y2=").append(this.y2)
        .append(", x3=").append(this.x3).append(", y3=").append(this.y3).append(")").toString();
  }
}
