/*
 * Callback that receives a ListIterator so it can walk or change a list.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorVisitor {
    void visit(ListIterator listIterator);
}
