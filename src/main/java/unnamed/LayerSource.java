/*
 * Combines the source and two-argument function contracts and also exposes a layer.
 */
package unnamed;

public interface LayerSource extends SourceBase, TwoArgFunction {
    Layer getLayer();
}
