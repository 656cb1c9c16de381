/*
 * Adds a right-to-left query and a layout direction to DensityProvider.
 */
package unnamed;

public interface LayoutDirectionProvider extends DensityProvider {

    boolean isRtl();

    TextDirection getLayoutDirection();
}
