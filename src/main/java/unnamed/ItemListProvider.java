/*
 * Declares three getters, each returning a list of items: top, recent and pinned.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemListProvider {
    ArrayList getTopItems();

    ArrayList getRecentItems();

    ArrayList getPinnedItems();
}
