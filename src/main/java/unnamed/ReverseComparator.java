/*
 * Inverts a ReversibleComparator's order by swapping the arguments it compares. Reversing it again
 * gives back the wrapped comparator instead of stacking another wrapper.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseComparator extends ReversibleComparator implements Serializable {
    public final ReversibleComparator comparator;

    public ReverseComparator(ReversibleComparator ordering) {
        super(0);
        this.comparator = ordering;
    }

    @Override
    public final int compare(Object left, Object right) {
        return this.comparator.compare(right, left);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseComparator) {
            // Two reversals are equal when their wrapped comparators are equal. The hash is
            // negated so that it usually differs from the wrapped comparator's hash.
            return this.comparator.equals(((ReverseComparator) object).comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -this.comparator.hashCode();
    }

    @Override
    public final ReversibleComparator reversed() {
        return this.comparator;
    }

    @Override
    public final String toString() {
        // For example, a wrapped comparator printing "natural" prints here as "natural.reverse()".
        return this.comparator.toString().concat(".reverse()");
    }
}
