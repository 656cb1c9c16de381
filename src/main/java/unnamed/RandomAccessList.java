/*
 * A BaseList that adds only the RandomAccess marker, signalling fast indexed access to code that
 * checks for it.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList extends BaseList implements RandomAccess {
    public RandomAccessList(Multimap multimap, Object obj, List list, BaseList baseList) {
        super(multimap, obj, list, baseList);
    }
}
