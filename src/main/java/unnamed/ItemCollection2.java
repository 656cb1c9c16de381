/*
 * Adds copying, bulk adding and a size count to an item collection that also acts as an ItemOwner.
 */
package unnamed;

import java.util.Collection;

public interface ItemCollection2 extends ItemCollection, ItemOwner {
   @Override
   Collection items();

   ItemCollection2 copyWith(OwnerRef owner, CopyMode mode, AccessKind access);

   void addAll(Collection items);

   ItemCollection2 copy();

   int size();
}
