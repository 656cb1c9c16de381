/*
 * Holds an item list and one boolean flag, both set at construction.
 */
package unnamed;

import java.util.List;

public final class ItemsResult {
   public final List items;
   public final boolean flag;

   public ItemsResult(List items, boolean flag) {
      this.items = items;
      this.flag = flag;
   }
}
