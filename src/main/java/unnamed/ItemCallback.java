/*
 * Callback contract adding onItem, which receives a single PlaceholderStyle item.
 */
package unnamed;

public abstract interface ItemCallback extends BaseCallback {
   public abstract void onItem(PlaceholderStyle item);
}
