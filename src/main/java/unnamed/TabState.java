package unnamed;

/**
 * How AreaTabView.updateTabs styles one tab: its area, whether it is the last one, whether it shows
 * its remove button, and whether it is selected.
 */
public final class TabState {
    public final Area area;
    public final boolean isLast;
    public final boolean removable;
    public final boolean selected;

    public TabState(Area area, boolean isLast, boolean removable, boolean selected) {
        this.area = area;
        this.isLast = isLast;
        this.removable = removable;
        this.selected = selected;
    }
}
