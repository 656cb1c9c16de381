/*
 * Combines a leading parser with a list of further parsers. The expected start comes only from the
 * leading parser. Parsing runs the leading parser first and then each listed parser in list order,
 * and collects every result into one finished list. That list is returned together with empty
 * items. Equality and hashing use both parts, but the text form shows only the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class AlternativesParsing extends Object implements Parser {
    public final FirstParser first;
    public final ArrayList alternatives;

    public AlternativesParsing(FirstParser firstParser, ArrayList alternatives) {
        super();
        this.first = firstParser;
        this.alternatives = alternatives;
    }

    @Override
    public final Expected getFirstExpected() {
        return this.first.getFirstExpected();
    }

    @Override
    public final ParseResult parse() {
        MutableListBuilder items = ParcelUtils.newBuffer();
        items.add(this.first.parse());
        Iterator iterator = this.alternatives.iterator();

        for (; iterator.hasNext(); ) {
            // Each list element is cast to StateValue before parsing, so an element of any other
            // type fails here with ClassCastException.
            items.add(((StateValue) iterator.next()).parse());
        }
        // Results keep the order in which the parsers ran, with the leading parser's result at
        // index 0.
        MutableListBuilder result = ParcelUtils.markFinished(items);

        return new ParseResult(EmptyItems.INSTANCE, result);
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (object instanceof AlternativesParsing) {
            AlternativesParsing other = (AlternativesParsing) object;
            if (this.first.equals(other.first) && this.alternatives.equals(other.alternatives)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Combines the two part hashes with multiplier 31, which keeps the hash consistent with
        // equals over the same two fields.
        return (first.hashCode() * 31) + alternatives.hashCode();
    }

    @Override
    public final String toString() {
        return "AlternativesParsing(" + alternatives + ")";
    }

}
