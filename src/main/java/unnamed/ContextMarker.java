/*
 * Marker type: adds nothing to ClickHandler2 beyond a distinct interface.
 */
package unnamed;

public interface ContextMarker extends ClickHandler2 {
}
