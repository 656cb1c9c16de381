/*
 * Immutable span from start to end with a scale factor, compared and hashed by all three fields.
 */
package unnamed;

public final class ProportionalSpan {
    public static final ProportionalSpan ZERO = new ProportionalSpan(0, 0);

    static {
        KeyUtil.intToKey(0);
        KeyUtil.intToKey(1);
        KeyUtil.intToKey(3);
    }

    public final int start;
    public final int end;
    public final float scale;

    /**
     * Defaults scale to 1.0; note that the three-argument form takes scale between start and end.
     */
    public ProportionalSpan(int start, int end) {
        this(start, 1.0f, end);
    }

    public ProportionalSpan(int start, float scale, int end) {
        this.start = start;
        this.end = end;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProportionalSpan)) {
            return false;
        }
        ProportionalSpan other = (ProportionalSpan) obj;
        return start == other.start && end == other.end && scale == other.scale;
    }

    @Override
    public final int hashCode() {
        // For ZERO (0, 0, 1.0) this gives 217 × 31 = 208537 plus the raw bits of 1.0f, 1065353216,
        // which is 1065561753.
        int result = 7 * 31;
        result += start;
        result *= 31;
        result += end;
        result *= 31;
        return result + Float.floatToRawIntBits(scale);
    }
}
