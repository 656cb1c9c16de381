/*
 * Immutable text layout parameters with value equality over every field except id. Each
 * construction takes the next number from a shared static counter under a lock, so instances get
 * distinct ids even when they are equal, and hashCode likewise leaves id out.
 */
package unnamed;

public final class TextLayoutParams {
    public final String text;
    public final float width;
    public final float height;
    public final float lineSpacing;
    public final float textSize;
    public final ShapeParams typeface;
    public final long color;
    public final int id;
    public final int step;
    public final boolean visible;
    /**
     * Next id to hand out; the constructor reads and increments it while holding lock.
     */
    public static int counter;
    public static final VastParserHelper lock = new VastParserHelper((byte) 13);

    public TextLayoutParams(String text, float textSize, float width, float height, float lineSpacing, ShapeParams typeface, long color, int step, boolean visible) {
        int nextId;
        VastParserHelper vastParserHelper = lock;
        synchronized (vastParserHelper) {
            // Post-increment: this instance gets the counter's current value and the counter moves
            // on by one, so concurrent constructions never share an id.
            nextId = counter++;
        }
        this.text = text;
        this.textSize = textSize;
        this.width = width;
        this.height = height;
        this.lineSpacing = lineSpacing;
        this.typeface = typeface;
        this.color = color;
        this.step = step;
        this.visible = visible;
        this.id = nextId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
        // textSize and width go through Dp.isEqual while height and lineSpacing use plain float
        // ==; id is not compared.
        return Intrinsics.areEqual(this.text, textLayoutParams.text) && Dp.isEqual(this.textSize, textLayoutParams.textSize) && Dp.isEqual(this.width, textLayoutParams.width) && this.height == textLayoutParams.height && this.lineSpacing == textLayoutParams.lineSpacing && this.typeface.equals(textLayoutParams.typeface) && Color2.equalsImpl(this.color, textLayoutParams.color) && this.step == textLayoutParams.step && this.visible == textLayoutParams.visible;
    }

    public final int hashCode() {
        // Chains the fields with multiplier 31 in the same order as equals, leaving out id so
        // equal instances hash alike.
        int hash = Outlines.hashFloat(Outlines.hashFloat(Outlines.hashFloat(Outlines.hashFloat(this.text.hashCode() * 31, this.textSize, 31), this.width, 31), this.height, 31), this.lineSpacing, 31);
        int withTypeface = (this.typeface.hashCode() + hash) * 31;
        int withColor = HashHelpers.hashLong(withTypeface, 31, this.color);
        int withStep = HashHelpers.hashInt(this.step, withColor, 31);
        return Boolean.hashCode(this.visible) + withStep;
    }
}
