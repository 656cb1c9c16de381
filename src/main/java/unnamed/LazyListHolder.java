/*
 * Holds one Codec built from the ListSupplier singleton and exposes its value as a List.
 */
package unnamed;

import java.util.List;

public final class LazyListHolder {
    public static final LazyListHolder INSTANCE = new LazyListHolder();
    public static final Codec lazyList;

    static {
        ListSupplier factory = ListSupplier.INSTANCE;
        lazyList = new Codec(factory);
    }

    public static List getList() {
        // The cast throws ClassCastException if the Codec's value is not a List.
        return (List) lazyList.getValue();
    }
}
