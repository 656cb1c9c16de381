/*
 * Provides a Function1 with two behaviours, chosen by tag. Tag 0 places each column child: the
 * horizontal position comes from the child's own cross-axis alignment, or otherwise from the
 * policy's horizontal alignment, and the vertical position comes from the precomputed positions
 * array. Tag 1 runs one step of a focus search beyond the visible bounds. Each constructor fills
 * the shared Object fields with different types for its tag.
 */
package unnamed;

public final class PlacementFunction implements Function1 {
    // 0: places column children, 1: focus search step beyond the visible bounds
    public final byte tag;
    public final Object primary;
    public final Object secondary;
    public final Object layoutRef;
    public final int index;
    public final Object extra;

    public PlacementFunction(Placeable[] placeables, ColumnMeasurePolicy columnMeasurePolicy, int index, MeasureScope measureScope, int[] positions) {
        this.tag = 0;
        this.primary = placeables;
        this.secondary = columnMeasurePolicy;
        this.index = index;
        this.layoutRef = measureScope;
        this.extra = positions;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.tag) {
            case 0: {
                PlacementReceiver scope = (PlacementReceiver) obj;
                // i indexes the positions array in step with the placeables, so both arrays must
                // have the same length and order.
                int i = 0;
                for (Placeable placeable : (Placeable[]) this.primary) {
                    int i2 = i + 1;
                    int index2 = this.index;
                    Object data = placeable.getParentData();
                    RowColumnParentData parentData = data instanceof RowColumnParentData ? (RowColumnParentData) data : null;
                    LayoutDirection layoutDirection = ((MeasureScope) this.layoutRef).getLayoutDirection();
                    ChildAlignment alignment = parentData != null ? parentData.crossAxisAlignment : null;
                    // A child without RowColumnParentData, or with no cross-axis alignment, falls
                    // back to the policy's horizontal alignment. The two align calls take width
                    // and index in different argument orders.
                    PlacementReceiver.place(scope, placeable, alignment != null ? alignment.align(index2, placeable.width, layoutDirection) : ((ColumnMeasurePolicy) this.secondary).horizontalAlignment.align(placeable.width, index2, layoutDirection), ((int[]) this.extra)[i]);
                    i = i2;
                }
                return Unit.INSTANCE;
            }
            default:
                return searchFocusTarget((BeyondBoundsScope) obj);
        }
    }

    public PlacementFunction(FocusTargetNode focusedNode, FocusTargetNode node, FloatRect focusedRect, int direction, FocusFoundCallback onFound) {
        this.tag = 1;
        this.primary = focusedNode;
        this.secondary = node;
        this.layoutRef = focusedRect;
        this.index = direction;
        this.extra = onFound;
    }

    /**
     * Returns TRUE at once if focus has moved off the originally focused node. Otherwise it
     * returns the search result if a target was handled or the scope has no more content. It
     * returns null only when nothing was found and more content remains.
     */
    private final Boolean searchFocusTarget(BeyondBoundsScope scope) {
        if (((FocusTargetNode) this.primary) != ((FocusOwnerImpl) ((AndroidComposeView) NodeUtils.requireOwner((FocusTargetNode) this.secondary)).getFocusOwner()).getActiveFocusTargetNode()) {
            return Boolean.TRUE;
        }
        boolean handled = MapParser.searchChildren(this.index, (FocusFoundCallback) this.extra, (FocusTargetNode) this.secondary, (FloatRect) this.layoutRef);
        Boolean valueOf = Boolean.valueOf(handled);
        if (handled || !scope.getHasMoreContent()) {
            return valueOf;
        }
        return null;
    }
}
