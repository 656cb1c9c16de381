/*
 * One page of a paged result: the items on it, the total count, this page's offset and a label,
 * exposed through getters. getItems returns the stored list itself, so callers see and can change
 * that same list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemsPage implements PagedResult {
    public final ArrayList items;
    public final int totalCount;
    public final int offset;
    public final String label;

    public ItemsPage(ArrayList items, int totalCount, int offset, String label) {
        super();
        this.items = items;
        this.totalCount = totalCount;
        this.offset = offset;
        this.label = label;
    }

    public final List getItems() {
        return this.items;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getOffset() {
        return this.offset;
    }
}
