/*
 * Marker interface that adds no members to BaseContract.
 */
package unnamed;

public interface LayoutContract extends BaseContract {
}
