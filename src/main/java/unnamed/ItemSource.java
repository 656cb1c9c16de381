/*
 * Returns the item entry for an integer index.
 */
package unnamed;

public interface ItemSource {
    ItemEntry get(int index);
}
