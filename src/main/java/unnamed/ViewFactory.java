/*
 * Interface with a single method that builds a LayoutNode from a layout context, constraints and a
 * layer host.
 */
package unnamed;

public interface ViewFactory {
    public LayoutNode create(LayoutContext layoutContext, Constraints constraints, LayerHost layerHost);
}
