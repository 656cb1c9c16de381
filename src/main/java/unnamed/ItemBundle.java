/*
 * Holds five lists and two Codec values, each built from a ListFlattener over this bundle, one
 * with selector 0 and one with selector 1.
 */
package unnamed;

import java.util.List;

public final class ItemBundle {
    public final List items;
    public final List extras;
    public final List history;
    public List pending;
    public List archive;
    public final Codec lazyFirst;
    public final Codec lazySecond;

    public ItemBundle(List items, List extras, List history, List pending, List archive) {
        super();
        this.items = items;
        this.extras = extras;
        this.history = history;
        this.pending = pending;
        this.archive = archive;
        // All five list fields are assigned before this, so the flatteners receive a bundle whose
        // lists are already set.
        ListFlattener first = new ListFlattener(this, (byte)0);
        this.lazyFirst = new Codec(first);
        ListFlattener second = new ListFlattener(this, (byte)1);
        this.lazySecond = new Codec(second);
    }
}
