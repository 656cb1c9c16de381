/*
 * A parsed number element whose value is read from its character text on first use; NaN in value
 * means it has not been parsed yet.
 */
package unnamed;

public final class FloatNumber extends ParsedElement {
    /**
     * Caches the parsed value, and stays NaN when there is no text to parse.
     */
    public float value;

    public FloatNumber(float f) {
        super(null);
        this.value = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FloatNumber) {
            FloatNumber floatNumber = (FloatNumber) obj;
            float floatValue = getFloatValue();
            float floatValue2 = floatNumber.getFloatValue();
            // Two NaN values count as equal here, unlike with ==, so text-less unparsed elements
            // match each other.
            if (Float.isNaN(floatValue) && Float.isNaN(floatValue2)) {
                return true;
            }
            return floatValue == floatValue2;
        }
        return false;
    }

    @Override
    public final float getFloatValue() {
        if (Float.isNaN(this.value)) {
            char[] cArr = ((ParsedElement) this).chars;
            if (cArr == null || cArr.length < 1) {
                return this.value;
            }
            // Parsed only once: afterwards value is no longer NaN, so later calls skip parsing.
            this.value = Float.parseFloat(getString());
        }
        return this.value;
    }

    @Override
    public final int hashCode() {
        int hashCode = super.hashCode() * 31;
        float f = this.value;
        // 0.0f and -0.0f both hash to 0, in line with equals, where 0.0f == -0.0f.
        return hashCode + (f != 0.0f ? Float.floatToIntBits(f) : 0);
    }

    @Override
    public final int getIntValue() {
        if (Float.isNaN(this.value)) {
            char[] cArr = ((ParsedElement) this).chars;
            if (cArr == null || cArr.length < 1) {
                return (int) this.value;
            }
            // Parsed with Integer.parseInt, so text such as 1.5 throws NumberFormatException. The
            // int result is then stored in the float field.
            this.value = Integer.parseInt(getString());
        }
        return (int) this.value;
    }
}
