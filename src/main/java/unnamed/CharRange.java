/*
 * Inclusive range of chars that can be iterated and compared by value; every range whose start
 * exceeds its end counts as empty, and all empty ranges are equal to each other and hash to -1.
 */
package unnamed;

import java.util.Iterator;

public final class CharRange implements Iterable, KotlinMarker {
    public final char start;
    public final char endInclusive;

    static {
        // Builds the empty range; the instance is not kept.
        new CharRange((char) 1, (char) 0);
    }

    public CharRange(char c, char c2) {
        this.start = c;
        // The end is not stored as given but comes from ResourceIds.lastElement with c, c2 and a
        // step of 1.
        this.endInclusive = (char) ResourceIds.lastElement(c, c2, 1);
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return new CharRangeIterator(this.start, this.endInclusive);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CharRange)) {
            return false;
        }
        if (this.start > this.endInclusive && ((CharRange) obj).start > ((CharRange) obj).endInclusive) {
            return true;
        }
        CharRange charRange = (CharRange) obj;
        return this.start == charRange.start && this.endInclusive == charRange.endInclusive;
    }

    @Override
    public int hashCode() {
        if (this.start > this.endInclusive) {
            return -1;
        }
        // For 'a'..'c' this gives 97 * 31 + 99 = 3106.
        return (this.start * 31) + this.endInclusive;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.start);
        sb.append("..");
        sb.append(this.endInclusive);
        return sb.toString();
    }
}
