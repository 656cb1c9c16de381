/*
 * Enumerates three anchor corners: top right, top left and bottom right.
 */
package unnamed;

public enum AnchorPosition {
    TOP_RIGHT,
    TOP_LEFT,
    BOTTOM_RIGHT;

    private AnchorPosition() {
    }
}
