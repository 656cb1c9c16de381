/*
 * Abstract Comparator base whose withReversedOrder wraps this comparator in a ReverseComparator;
 * the int constructor ignores its argument.
 */
package unnamed;

import java.util.Comparator;

public abstract class ReversibleComparator implements Comparator {
    public ReversibleComparator() {}

    public ReversibleComparator withReversedOrder() {
        return new ReverseComparator(this);
    }

    public ReversibleComparator(int marker) {}
}
