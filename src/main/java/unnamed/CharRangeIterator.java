/*
 * Yields each char from the first bound through the second, or none when the first is greater; 'a'
 * to 'c' gives a, b, c.
 */
package unnamed;

public final class CharRangeIterator extends CharIteratorBase {
    public final int last;
    public boolean hasRemaining;
    public int next;

    public CharRangeIterator(char c, char c2) {
        this.last = c2;
        this.hasRemaining = c <= c2;
        // For an empty range, next starts at the last value, so the first nextChar sees the range
        // as already used up.
        this.next = this.hasRemaining ? c : c2;
    }

    @Override
    public final char nextChar() {
        int i = this.next;
        if (i == this.last) {
            if (!this.hasRemaining) {
                MultiDelegate.throwNoSuchElement();
                return (char) 0;
            }
            this.hasRemaining = false;
        } else {
            this.next = i + 1;
        }
        return (char) i;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }
}
