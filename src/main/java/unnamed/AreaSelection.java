/*
 * Pairs an area listener with whether that area is selected.
 */
package unnamed;

public final class AreaSelection {
    public final OverlayListener area;
    public final boolean selected;

    public AreaSelection(OverlayListener overlayListener, boolean z) {
        this.area = overlayListener;
        this.selected = z;
    }
}
