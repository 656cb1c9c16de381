/*
 * Pairs a colour provider with an optional font size, with equality and hashing over both fields.
 */
package unnamed;

public final class TextStyle {
    public final FixedColorProvider color;

    public final TextUnit fontSize;

    /**
     * Bit 2 of mask discards the passed textUnit, so mask 2 gives a null fontSize whatever was
     * passed.
     */
    public TextStyle(FixedColorProvider fixedColorProvider, TextUnit textUnit, int mask) {
        if ((mask & 2) != 0) {
            textUnit = null;
        }
        this.color = fixedColorProvider;
        this.fontSize = textUnit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextStyle) {
                TextStyle textStyle = (TextStyle) obj;
                return this.color.equals(textStyle.color) &&
                        Intrinsics.areEqual(this.fontSize, textStyle.fontSize);
            }
            return false;
        }
        return true;
    }

    /**
     * A null fontSize adds 0, and the sum is then multiplied by 28629151, so equal color and
     * fontSize give equal hashes.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.color.hashCode() * 31;
        TextUnit fontSize = this.fontSize;
        return (hashCode + (fontSize != null ? Long.hashCode(fontSize.packedValue) : 0)) * 28629151;
    }

    /**
     * Only color and fontSize vary; the other attributes are always printed as null.
     */
    @Override
    public final String toString() {
        return "TextStyle(color=" + this.color + ", fontSize=" + this.fontSize + ", fontWeight=null, fontStyle=null, textDecoration=null, textAlign=null, fontFamily=null)";
    }
}
