/*
 * Pairs a vector value with an easing. Equality and hashing use those two fields, and hashCode and
 * toString also account for a fixed arc mode of 0.
 */
package unnamed;

public final class VectorizedKeyframeElementInfo {
    public final fs vectorValue;
    public final FloatInterpolator easing;

    public VectorizedKeyframeElementInfo(fs vectorValue, FloatInterpolator easing) {
        this.vectorValue = vectorValue;
        this.easing = easing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean isMatch = other instanceof VectorizedKeyframeElementInfo;
        if (!isMatch) {
            return false;
        }
        VectorizedKeyframeElementInfo that = (VectorizedKeyframeElementInfo) other;

        // Each field is compared through fb5.d. The arc mode is constant, so it is never compared.
        boolean vectorMatches = fb5.d(this.vectorValue, that.vectorValue);
        if (!vectorMatches) {
            return false;
        }

        boolean easeMatches = fb5.d(this.easing, that.easing);
        if (!easeMatches) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (31*hash(vector) + hash(easing))*31 + Integer.hashCode(0), which requires both
        // fields to be non-null. For example, hashes of 2 and 3 give (62+3)*31 + 0 = 2015.
        int result = vectorValue.hashCode();
        result = 31 * result;
        result += easing.hashCode();
        result = 31 * result;

        int boxedHash = Integer.hashCode(0);
        result += boxedHash;
        return result;
    }

    @Override
    public final String toString() {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + vectorValue + ", easing=" + easing + ", arcMode=ArcMode(value=0))";
    }
}
