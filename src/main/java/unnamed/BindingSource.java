/*
 * An interface that joins BindingNode and BindingOwner and exposes a selection state as a
 * TypeProjection.
 */
package unnamed;

public interface BindingSource extends BindingNode, BindingOwner {
    TypeProjection getSelectionState();
}
