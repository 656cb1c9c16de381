/*
 * One-shot flattener over an ItemBundle: each call runs every Supplier in one of the bundle's
 * lists, joins the lists they return in order, and then empties that bundle list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListFlattener implements Supplier {

    public final byte kind;
    public final ItemBundle source;

    public ListFlattener(ItemBundle itemBundle, byte b) {
        this.kind = b;
        this.source = itemBundle;
    }

    @Override
    public final Object invoke() {
        // kind 0 drains pending; any other kind drains archive.
        byte b = this.kind;
        List list;
        ArrayList arrayList;
        EmptyList emptyList = EmptyList.INSTANCE;
        ItemBundle itemBundle = this.source;
        switch (b) {
            case 0:
                list = itemBundle.pending;
                arrayList = new ArrayList();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Suppliers returning [a, b] and [c] give [a, b, c]; a supplier that does not
                    // return a List fails the cast.
                    CollectionUtils3.addAll(arrayList, (List) ((Supplier) list.get(i)).invoke());
                }
                // After EmptyList replaces the list, a second call returns an empty result; if a
                // supplier throws, the list is left in place.
                itemBundle.pending = emptyList;
                return arrayList;
            default:
                list = itemBundle.archive;
                arrayList = new ArrayList();
                int size2 = list.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    CollectionUtils3.addAll(arrayList, (List) ((Supplier) list.get(i2)).invoke());
                }
                itemBundle.archive = emptyList;
                return arrayList;
        }
    }
}
