/*
 * Adapts scrolling by kind: kind 0 passes each scrollBy delta straight to the input ScrollHandler.
 * Any other kind reads input as a NestedFlingController and owner as a SwipeState, and dispatches
 * the delta through them. itemOffset and lastVisibleIndex read owner as a ListState, so they work
 * only on instances whose owner is one.
 */
package unnamed;

import java.util.List;

public final class AnimationSource implements ScrollHandler {
    public final byte kind;
    public final Object owner;
    public final Object input;

    public AnimationSource(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.owner = obj2;
        this.input = obj;
    }

    public static int itemOffset(AnimationSource source, int i) {
        ListState state = (ListState) source.owner;

        ListLayoutInfo layoutInfo = state.getLayoutInfo();
        if (!layoutInfo.visibleItems.isEmpty()) {
            int firstVisibleIndex = state.getFirstVisibleIndex();
            if (i > source.lastVisibleIndex() || firstVisibleIndex > i) {
                int averageItemSize = ProgressIndicators.averageItemSize(layoutInfo);
                // Outside the visible range the offset is estimated. Example: first visible index
                // 10, average size 50, first visible offset 20 and i = 14 gives (14 - 10) * 50 -
                // 20 = 180. Indices before the first give negative values.
                return ((i - state.getFirstVisibleIndex()) * averageItemSize) - state.getFirstVisibleOffset();
            }

            List visibleItems = layoutInfo.visibleItems;
            int visibleCount = visibleItems.size();
            ListItemInfo itemInfo = null;
            for (int k = 0; k < visibleCount; k++) {
                ListItemInfo candidate = (ListItemInfo) visibleItems.get(k);
                if (candidate.index == i) {
                    itemInfo = candidate;
                    break;
                }
            }
            // An index inside the visible range that has no entry falls through to 0, as does an
            // empty layout.
            if (itemInfo != null) {
                return itemInfo.offset;
            }
        }
        return 0;
    }

    public int lastVisibleIndex() {
        List visibleItems = ((ListState) this.owner).getLayoutInfo().visibleItems;

        ListItemInfo last = (ListItemInfo) CollectionUtils2.lastOrNull(visibleItems);
        // Yields 0 when no item is visible.
        return last != null ? last.index : 0;
    }

    @Override // unnamed.ScrollHandler
    public final float scrollBy(float f) {
        switch (this.kind) {
            case 0:
                return ((ScrollHandler) this.input).scrollBy(f);
            default:
                NestedFlingController flingController = (NestedFlingController) this.input;
                // A non-zero delta cancels the fling once scrollListener reports false. A zero
                // delta never cancels.
                if (Math.abs(f) != 0.0f && !((Boolean) flingController.scrollListener.invoke()).booleanValue()) {
                    throw new FlingCancellationException("The fling animation was cancelled", (byte) 0);
                }
                SwipeState swipeState = (SwipeState) this.owner;
                // The delta is packed into a vector, reversed, dispatched with source value 2,
                // then reduced to one component and reversed back.
                return flingController.reverseIfNeeded(flingController.toFloatComponent(swipeState.dispatchScroll(2, flingController.reverseVector(flingController.toPackedVector(f)))));
        }
    }
}
