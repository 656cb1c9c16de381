/*
 * Abstract collection whose size is the subclass's elementCount, so subclasses supply only a count
 * and an iterator.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class SizedCollection extends AbstractCollection implements Collection, ScopeProvider {
    public abstract int elementCount();

    @Override
    public final int size() {
        return elementCount();
    }
}
