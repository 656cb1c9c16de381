/*
 * A set base class that tunes bulk removal. It chooses the cheaper iteration side and unwraps
 * ViewWrapper arguments, while relying on the subclass for iterator, size and remove.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class BulkRemovalSet extends AbstractSet {
    @Override
    public boolean retainAll(Collection collection) {
        // getClass() acts as a null check, so a null collection throws a NullPointerException
        // before any element is touched.
        collection.getClass();
        return super.retainAll(collection);
    }

    @Override
    public boolean removeAll(Collection collection) {
        collection.getClass();
        // A ViewWrapper is replaced by the collection it wraps, so the Set test and the size
        // comparison below apply to the underlying collection.
        if (collection instanceof ViewWrapper) {
            collection = ((ViewWrapper) collection).unwrap();
        }
        boolean isSet = collection instanceof Set;
        boolean changed = false;
        // When the argument is a Set larger than this set, the code walks this set and asks the
        // argument's contains. For example, with this set at 3 elements and the argument at 100,
        // that is 3 lookups instead of 100 remove calls. Otherwise each argument element is
        // removed one at a time.
        if (isSet && collection.size() > size()) {
            Iterator it = iterator();
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        for (Object element : collection) {
            changed |= remove(element);
        }
        return changed;
    }
}
