/*
 * Single-method interface that maps an object to an Iterable of items.
 */
package unnamed;

public interface IterableProvider {
    Iterable mapItems(final Object p0);
}
