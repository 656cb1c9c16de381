/*
 * A function object that casts its argument to Number, takes the int value as an index, calls get
 * on the wrapped list and drops the element. Every kind value, 0 through 8 and any other, runs the
 * same steps, so the kind byte does not change the outcome.
 */
package unnamed;

import java.util.List;

public final class ListItemGetter implements c44 {
    public final byte kind;
    public final List items;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-Number argument fails with ClassCastException. An index outside the list
                // gets whatever the list's get does, such as IndexOutOfBoundsException for
                // standard lists.
                int i = ((Number)obj).intValue();
                this.items.get(i);
                break;
            case 1:
                i = ((Number)obj).intValue();
                this.items.get(i);
                break;
            case 2:
                i = ((Number)obj).intValue();
                this.items.get(i);
                break;
            case 3:
                i = ((Number)obj).intValue();
                this.items.get(i);
                break;
            case 4:
                i = ((Number)obj).intValue();
                this.items.get(i);
                break;
            case 5:
                i = ((Number)obj).intValue();
                this.items.get(i);
                break;
            case 6:
                i = ((Number)obj).intValue();
                this.items.get(i);
                break;
            case 7:
                i = ((Number)obj).intValue();
                this.items.get(i);
                break;
            case 8:
                i = ((Number)obj).intValue();
                this.items.get(i);
                break;
            default:
                i = ((Number)obj).intValue();
                this.items.get(i);
        }
        // null is returned whatever the index or element.
        return null;
    }

    public ListItemGetter(List list, byte b) {
        kind = b;
        items = list;
    }
}
