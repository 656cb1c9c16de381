/*
 * Semantics modifier node that publishes scroll information: scroll handlers, an axis range for
 * its orientation, a scroll-to-index action and collection info from the position state.
 * initScrollRange builds the range and an optional reverse scroller from the current fields.
 * applySemantics reads them each time semantics are collected.
 */
package unnamed;

public final class ScrollableSemanticsNode extends ModifierNode implements SemanticsModifierNode {
    public Orientation2 orientation;
    public ScrollAxisRange scrollAxisRange;
    public boolean reverseLayout;
    public ScrollContext scrollContext;
    public ScrollHandler reverseScroller;
    public PositionState positionState;
    public final ScrollHandler scrollHandler;

    public ScrollableSemanticsNode(ScrollContext scrollContext, PositionState positionState, Orientation2 orientation2, boolean z) {
        this.scrollContext = scrollContext;
        this.positionState = positionState;
        this.orientation = orientation2;
        this.reverseLayout = z;
        this.scrollHandler = new ScrollHandler(this, (byte) 0);
        // This must run after reverseLayout is set, because reverseLayout decides whether
        // reverseScroller exists.
        initScrollRange();
    }

    /**
     * Rebuilds both objects from the current reverseLayout, so it must be called again after
     * reverseLayout changes.
     */
    public final void initScrollRange() {
        this.scrollAxisRange = new ScrollAxisRange(new ValueSupplier2(this, (byte) 0), new ValueSupplier2(this, (byte) 1));
        this.reverseScroller = this.reverseLayout ? new ScrollHandler(this, (byte) 1) : null;
    }

    @Override
    public final void applySemantics(SemanticsBuilder semanticsBuilder) {
        SemanticsHelper.requireSemanticsScope(semanticsBuilder);
        semanticsBuilder.set(PreferenceKeys.indexKey, this.scrollHandler);
        // Any orientation other than Vertical is published as horizontal.
        if (this.orientation == Orientation2.Vertical) {
            ScrollAxisRange scrollAxisRange = this.scrollAxisRange;
            if (scrollAxisRange != null) {
                semanticsBuilder.set(PreferenceKeys.verticalScrollRange, scrollAxisRange);
            } else {
                RuntimeChecks.throwUninitialized("scrollAxisRange");
                throw null;
            }
        } else {
            ScrollAxisRange scrollAxisRange2 = this.scrollAxisRange;
            if (scrollAxisRange2 != null) {
                semanticsBuilder.set(PreferenceKeys.horizontalScrollRange, scrollAxisRange2);
            } else {
                RuntimeChecks.throwUninitialized("scrollAxisRange");
                throw null;
            }
        }
        ScrollHandler scrollHandler = this.reverseScroller;
        // scrollBy is set only when reverseLayout was true at the last initScrollRange.
        if (scrollHandler != null) {
            semanticsBuilder.set(SemanticsActions.scrollBy, new SemanticsAction(null, scrollHandler));
        }
        ValueSupplier2 valueSupplier = new ValueSupplier2(this, (byte) 2);
        semanticsBuilder.set(SemanticsActions.scrollToIndex, new SemanticsAction(null, new MultiActionLambda(valueSupplier, (byte) 15)));
        PositionState positionState = this.positionState;
        // getClass forces a NullPointerException if positionState is null.
        positionState.getClass();
        // The collection info takes the position state's current value as an int, with 1 as the
        // second argument.
        semanticsBuilder.set(PreferenceKeys.collectionInfo, new PositionInfo(((Number) positionState.valueState.getValue()).intValue(), 1));
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
