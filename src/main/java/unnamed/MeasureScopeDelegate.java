/*
 * Serves as a measure scope for one MeasureState by forwarding every unit conversion and layout
 * call to the state's DensityHolder. compose adds slot bookkeeping for the approach pass. It
 * records each slot id at the state's approach cursor, and it precomposes a new node, adopts an
 * existing one or reuses a precomposed one. Before returning a node's child measurables, it flags
 * each of them as approach measurables. The state's maps, counters and root node are shared, and
 * this class mutates them.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MeasureScopeDelegate
implements MeasureScope2,
MeasureScope {
    public final MeasureState state;
    /**
     * The holder is captured once when the delegate is built, so a later reassignment of
     * state.density is not seen here.
     */
    public final DensityHolder density;

    public MeasureScopeDelegate(MeasureState measureState) {
        this.state = measureState;
        this.density = measureState.density;
    }

    @Override
    public final MeasureResult layout(int width, int height, Map alignmentLines, UnaryCallback placementBlock) {
        // Same as layoutInternal with a null rulers block.
        return this.density.layoutInternal(width, height, alignmentLines, null, placementBlock);
    }

    @Override
    public final long toSp(float f) {
        return this.density.toSp(f);
    }

    @Override
    public final float intPxToDp(int value) {
        return this.density.intPxToDp(value);
    }

    @Override
    public final float pxToDp(float f) {
        // Divides by the holder's density, so 30 at density 2.0 gives 15. dpToPx multiplies by the
        // same value, so the two undo each other.
        return f / this.density.getDensity2();
    }

    @Override
    public final float getFontScale() {
        return this.density.fontScale;
    }

    @Override
    public final boolean isRtl() {
        return this.density.isRtl();
    }

    @Override
    public final float dpToPx(float f) {
        return this.density.getDensity2() * f;
    }

    @Override
    public final float getDensity2() {
        return this.density.density;
    }

    @Override
    public final TextDirection getLayoutDirection() {
        return this.density.layoutDirection;
    }

    @Override
    public final MeasureResult layoutInternal(int width, int height, Map alignmentLines, UnaryCallback rulersBlock, UnaryCallback placementBlock) {
        return this.density.layoutInternal(width, height, alignmentLines, rulersBlock, placementBlock);
    }

    @Override
    public final long packSp(float f) {
        return this.density.packSp(f);
    }

    @Override
    public final long sizeToDp(long l) {
        return this.density.sizeToDp(l);
    }

    @Override
    public final int dpToRoundedPx(float f) {
        return this.density.dpToRoundedPx(f);
    }

    @Override
    public final float spToPx(long l) {
        return this.density.spToPx(l);
    }

    @Override
    public final long sizeToPx(long l) {
        return this.density.sizeToPx(l);
    }

    @Override
    public final float spToPxScaled(long l) {
        return this.density.spToPxScaled(l);
    }

    @Override
    public final List compose(Object slotId, SuspendFunction2 content) {
        MeasureState state = this.state;
        ComposeRuntime root = state.root;
        ObserverSet slotIdToNode = state.slotIdToNode;
        ComposeRuntime node = (ComposeRuntime) slotIdToNode.get(slotId);
        // When a node is already mapped to this id and sits before currentIndex among root's
        // children, its measurables are returned at once. In that case no approach bookkeeping is
        // done.
        if (node != null && ((SlotList) ((SlotHolder) root.children()).backing).indexOf(node) < state.currentIndex) {
            return node.measurables();
        }
        ObserverSet handles = state.handles;
        ObserverSet precomposed = state.precomposed;
        SlotList approachSlotIds = state.approachSlotIds;
        // This check only logs and does not stop the method.
        if (approachSlotIds.size < state.currentApproachIndex) {
            Logger3.error("Error: currentApproachIndex cannot be greater than the size of theapproachComposedSlotIds list.");
        }
        ComposeRuntime nodeInSlot = (ComposeRuntime) slotIdToNode.get(slotId);
        int size = approachSlotIds.size;
        int approachIndex = state.currentApproachIndex;
        // At the end of the list the id is appended. Otherwise it overwrites the id stored at the
        // cursor, so a size of 3 and an index of 1 replaces the second id.
        if (size == approachIndex) {
            approachSlotIds.add(slotId);
        } else {
            Object[] ids = approachSlotIds.content;
            Object previous = ids[approachIndex];
            ids[approachIndex] = slotId;
        }
        state.currentApproachIndex++;
        boolean isPrecomposed = precomposed.containsKey(slotId);
        int i = 0;
        // An id with no precomposed node and no mapped node is precomposed fresh and given a
        // handle. An id already in precomposed keeps its node.
        if (!isPrecomposed && nodeInSlot == null) {
            state.precompose(slotId, content, false);
            handles.set(slotId, state.createHandle(slotId));
        } else {
            if (!isPrecomposed && nodeInSlot != null) {
                // The mapped node is moved to the end of root's children and counted as
                // precomposed. It is then shifted from slotIdToNode into precomposed, so it is no
                // longer treated as an active slot.
                state.move(((SlotList) ((SlotHolder) root.children()).backing).indexOf(nodeInSlot), ((SlotList) ((SlotHolder) root.children()).backing).size);
                state.precomposedCount++;
                slotIdToNode.remove(slotId);
                precomposed.set(slotId, nodeInSlot);
                handles.set(slotId, state.createHandle(slotId));
                // A remeasure is requested only when root is attached.
                if (root.isAttached()) {
                    state.requestRemeasure();
                }
            }
            ComposeRuntime precomposedNode = (ComposeRuntime) precomposed.get(slotId);
            ComposedSlot slot;
            if (precomposedNode != null) {
                slot = (ComposedSlot) state.nodeToState.get(precomposedNode);
            } else {
                slot = null;
            }
            // A slot flagged forceRecompose is recomposed with the new content before its
            // composition is handed to disposeSlot.
            if (slot != null && slot.forceRecompose) {
                state.subcompose(precomposedNode, slotId, false, content);
            }
            if ((slot != null ? slot.composition : null) != null) {
                state.disposeSlot(slot, true);
            }
        }
        // All three paths end with the node stored in precomposed. Each child measurable is marked
        // isApproach, and an empty list is returned if no node was found.
        ComposeRuntime composedNode = (ComposeRuntime) precomposed.get(slotId);
        if (composedNode != null) {
            List list = composedNode.layoutDelegate.measureDelegate.childDelegates();
            SlotHolder holder = (SlotHolder) list;
            int count = ((SlotList) holder.backing).size;
            for (; i < count; i++) {
                ((MeasurableItem) holder.get(i)).delegate.isApproach = true;
            }
            return list;
        }
        return EmptyListHolder.INSTANCE;
    }
}
