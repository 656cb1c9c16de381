/*
 * Stores a 2D point with double-precision public coordinates and computes Euclidean distance to
 * another point. Equality and hashing compare the exact bit patterns of x and y.
 */
package jp.co.weltalin.android.maps;

import java.io.Serializable;

/**
 * 屬性を double で持たせたPoint
 */
public class DoublePoint implements Serializable {
  /**
   * コンストラクタ
   */
  public DoublePoint() {
  }

  /**
   * コンストラクタ
   * @param x x座標
   * @param y y座標
   */
  public DoublePoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * 指定されたPointとの間の距離を返す。
   * @param p Pointオブジェクト
   * @return 指定されたPointとの間の距離
   */
  public final double distance(DoublePoint p) {
    // Takes the square root of the squared distance. A null argument throws NullPointerException.
    return Math.sqrt(Math.pow(this.x - p.x, 2) + Math.pow(this.y - p.y, 2));
  }

  /**
   * 指定されたPointとの間の距離の二乗を返す。
   * @param p Pointオブジェクト
   * @return 指定されたPointとの間の距離の二乗
   */
  public final double distanceSquared(DoublePoint p) {
    // Skips the square root, so comparing distances this way keeps the same order as distance() at
    // lower cost.
    return Math.pow(this.x - p.x, 2) + Math.pow(this.y - p.y, 2);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    long temp;
    temp = Double.doubleToLongBits(this.x);
    // Folds the 64-bit pattern into 31 * result so both coordinates affect the hash, matching
    // equals().
    result = prime * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(y);
    result = prime * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    DoublePoint other = (DoublePoint) obj;
    // Compares bit patterns rather than ==, so NaN equals NaN, but 0.0 and -0.0 are unequal.
    if (Double.doubleToLongBits(x) != Double.doubleToLongBits(other.x))
      return false;
    if (Double.doubleToLongBits(y) != Double.doubleToLongBits(other.y))
      return false;
    return true;
  }
  
  @Override
  public String toString() {
    // %f prints six decimals, e.g. (1.5, 2) gives [(x,y)=1.500000,2.000000].
    return String.format("[(x,y)=%f,%f]", x, y);
  }

  /**
   * The coordinates are public and mutable, so changing them after insertion into a hash-based
   * collection changes its hash.
   */
  public double x = 0.0d;
  public double y = 0.0d;
}
