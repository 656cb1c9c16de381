/*
 * Marker type that joins BaseCallback and Supplier and adds no members.
 */
package unnamed;

public interface CompositeCallback extends BaseCallback, Supplier {
}
