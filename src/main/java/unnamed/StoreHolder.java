/*
 * Wraps a Store for StoreOwner, and getSelf returns this holder itself.
 */
package unnamed;

public final class StoreHolder implements StoreOwner {
   public final Store store;

   public StoreHolder(Store store) {
      this.store = store;
   }

   @Override
   public final Object getSelf() {
      return this;
   }
}
