/*
 * Immutable triple of x offset, y offset and zoom factor, with getters, value equality, hashing
 * and a string form.
 */
package unnamed;

public final class MercatorCoefficient {
    public final double offsetX;
    public final double offsetY;
    public final double zoomFactor;

    public MercatorCoefficient(double d, double d2, double d3) {
        this.offsetX = d;
        this.offsetY = d2;
        this.zoomFactor = d3;
    }

    public final double getOffsetX() {
        return this.offsetX;
    }

    public final double getOffsetY() {
        return this.offsetY;
    }

    public final double getZoomFactor() {
        return this.zoomFactor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MercatorCoefficient)) {
            return false;
        }
        MercatorCoefficient mercatorCoefficient = (MercatorCoefficient) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        return Double.compare(this.offsetX, mercatorCoefficient.offsetX) == 0 && Double.compare(this.offsetY, mercatorCoefficient.offsetY) == 0 && Double.compare(this.zoomFactor, mercatorCoefficient.zoomFactor) == 0;
    }

    @Override
    public final int hashCode() {
        // Mixes the offsetX hash (times 31) with offsetY through HashMix.mixDouble using
        // multiplier 31, then adds the zoom hash.
        return Double.hashCode(this.zoomFactor) + HashMix.mixDouble(this.offsetY, Double.hashCode(this.offsetX) * 31, 31);
    }

    @Override
    public final String toString() {
        return "MercatorCoefficient(offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ", zoomFactor=" + this.zoomFactor + ")";
    }
}
