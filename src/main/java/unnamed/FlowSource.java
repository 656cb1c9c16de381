/*
 * Supplies an EmptyStateHolder through a single getter.
 */
package unnamed;

public interface FlowSource {
    public EmptyStateHolder getFlow();
}
