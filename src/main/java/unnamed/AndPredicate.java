/*
 * Combines a list of ItemPredicate objects into one predicate that passes only when each element
 * passes, with equality, hashing and text all derived from that list. The list reference is stored
 * as given, so later changes to that list change this predicate.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements ItemPredicate, Serializable {
    public final List predicates;

    public AndPredicate(List<?> list) {
        this.predicates = list;
    }

    /**
     * Checks elements in list order and returns false at the first failure, so later predicates
     * are not called; an empty list yields true.
     */
    @Override
    public final boolean apply(Object input) {
        int i = 0;
        while (true) {
            List list = this.predicates;
            if (i >= list.size()) {
                return true;
            }
            if (!((ItemPredicate) list.get(i)).apply(input)) {
                return false;
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.predicates.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        // For elements p and q this builds Predicates.and(p,q), joined by commas with no spaces.
        StringBuilder builder = new StringBuilder("Predicates.and(");
        Iterator iterator = this.predicates.iterator();
        boolean first = true;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (!first) {
                builder.append(',');
            }
            builder.append(obj);
            first = false;
        }
        builder.append(')');
        return builder.toString();
    }
}
