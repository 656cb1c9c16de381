/*
 * Keeps per-node pointer state for a tree of hit-test nodes and drives pointer-input modifier
 * nodes through their processing passes. hitTest finds the pointer-input nodes reachable from
 * modifierNode, converts each tracked pointer's change into local coordinates in pointerHits, and
 * stores a TouchEventClassifier in lastHitResult after adjusting its actionType from the hover
 * bookkeeping. dispatchPointerEvent then runs the Initial pass on this node, recurses into
 * children and runs the Main pass. cancelHover runs the Final pass instead and clears the
 * per-event state. Both read lastHitResult and layoutNode, so hitTest must have filled them first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node in the hit-test tree that dispatches pointer events to the pointer input nodes of its modifier node
 * and to its children.
 */
public final class HitTestNode extends BaseHitTestNode {
    /**
     * The walk for pointer-input nodes starts here and descends only through the delegateHead
     * lists of delegating nodes that carry kind bit 16.
     */
    public final ModifierNode modifierNode;
    /**
     * Ids of the pointers this node tracks, held in content[0..size). hitTest builds changes only
     * for ids already in this list.
     */
    public final LongList pointerIds;
    /**
     * Changes for the current event, keyed by pointer id, with positions in local coordinates.
     * When it is empty, dispatchPointerEvent returns false and cancelHover skips the Final pass.
     */
    public final HitTestResult pointerHits;
    /**
     * Result of the last bounds check. It starts true and is cleared by clearHoverState, and also
     * when hitTest gets isNewPointer false.
     */
    public boolean hovering;
    /**
     * Snapshot of hovering taken by clearHoverState; hitTest compares it with the new inside value
     * to rewrite actionType.
     */
    public boolean wasInside;
    /**
     * Set by clearHoverState to whether the last actionType was 5, and starts true. While it is
     * true, a type 4 event for a pointer that was and still is inside stays 4.
     */
    public boolean dispatchPending;
    /**
     * Classifier built by the last hitTest that reached the dispatch branch; every pass hands it
     * to each pointer-input node.
     */
    public TouchEventClassifier lastHitResult;
    /**
     * Taken from the last PointerInputNode found by hitTest's walk, so when there are several the
     * final one wins. cancelHover sets it back to null.
     */
    public LayoutNode layoutNode;

    public HitTestNode(ModifierNode modifierNode) {
        super();

        this.modifierNode = modifierNode;
        LongList ids = new LongList((byte) 1);
        ids.content = new long[2];
        this.pointerIds = ids;
        this.pointerHits = new HitTestResult(2);
        this.hovering = true;
        this.dispatchPending = true;
    }

    @Override
    public boolean hitTest(
            HitTestResult pointerPositions,
            ByteSource pointerPositionsInLocal,
            SslErrorState pointers,
            boolean isNewPointer
    ) {
        // The base result is computed first but only consulted near the end, where isHit false
        // lets a repeated event be rejected.
        var isHit = super.hitTest(
                pointerPositions,
                pointerPositionsInLocal,
                pointers,
                isNewPointer
        );

        // A detached chain leaves all state untouched and reports true.
        if (modifierNode.isAttached) {
            ModifierNode pointerInputNode = modifierNode;
            IterableNodeContainer stack = null;

            // Iterative walk. A PointerInputNode is recorded and not descended into, while a
            // DelegatingNode with kind bit 16 is scanned for matching delegates. Exactly one match
            // continues the loop on that delegate without touching the stack. With two or more,
            // the first match and every later match are pushed, and the loop falls through to
            // popNode. Example: delegates A, B and C all with bit 16 give A, then at B push A and
            // B, then push C; count is 3, so the next node comes from the stack.
            while (pointerInputNode != null) {
                if (pointerInputNode instanceof PointerInputNode) {
                    layoutNode = Alignment.getLayoutNode(((PointerInputNode) pointerInputNode), 16);
                } else if ((pointerInputNode.kindSet & 16) != 0 && pointerInputNode instanceof DelegatingNode) {
                    ModifierNode child = ((DelegatingNode) pointerInputNode).delegateHead;

                    int count = 0;

                    while (child != null) {
                        if ((child.kindSet & 16) != 0) {
                            ++count;

                            if (count == 1) {
                                pointerInputNode = child;
                            } else {
                                if (stack == null) {
                                    stack = new IterableNodeContainer(new ModifierNode[16]);
                                }

                                if (pointerInputNode != null) {
                                    stack.add(pointerInputNode);
                                    pointerInputNode = null;
                                }

                                stack.add(child);
                            }
                        }

                        child = child.next;
                    }

                    if (count == 1) {
                        continue;
                    }
                }

                pointerInputNode = Alignment.popNode(stack);
            }

            // Without any PointerInputNode no changes are built, and the method returns true at
            // the end.
            if (layoutNode != null) {
                int count = pointerPositions.size();

                for (int i = 0; i < count; i++) {
                    long pointerId = pointerPositions.keyAt(i);
                    Measurement pointerInputChange = (Measurement) pointerPositions.valueAt(i);

                    // Only pointers already in pointerIds get a local change; the rest are
                    // skipped.
                    if (pointerIds.contains(pointerId)) {
                        long previousPositionInLocal = pointerInputChange.originalPosition;
                        long positionInLocal = pointerInputChange.position;

                        // neither offset has a NaN coordinate
                        if (((previousPositionInLocal & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L
                                && ((positionInLocal & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L) {
                            int historicalChangesCount = pointerInputChange.getHistoricalChanges().size();

                            // Historical samples are copied with their positions converted to
                            // local coordinates. Samples whose position has a NaN coordinate are
                            // dropped, so the copy can be shorter than the original.
                            var historical = new ArrayList<HistoricalChange>(historicalChangesCount);

                            List historicalChanges = pointerInputChange.getHistoricalChanges();
                            int historicalChangesCount2 = historicalChanges.size();

                            for (int j = 0; j < historicalChangesCount2; j++) {
                                HistoricalChange changeInLayout = (HistoricalChange) historicalChanges.get(j);
                                long historicalPosition = changeInLayout.position;

                                // This is the same NaN test on one packed offset. Each 32-bit half
                                // has its sign bit cleared and 0x7FFFFF added, which carries into
                                // bit 31 only when the half exceeds 0x7F800000. Infinity,
                                // 0x7F800000, sums to 0x7FFFFFFF and passes.
                                if (((historicalPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L) {
                                    long id = changeInLayout.id;
                                    long positionInLocal2 = layoutNode.convertToLocal(pointerPositionsInLocal, historicalPosition);
                                    float pressure = changeInLayout.pressure;
                                    long uptime = changeInLayout.uptime;
                                    long scrollDelta = changeInLayout.scrollDelta;
                                    historical.add(new HistoricalChange(id, positionInLocal2, pressure, uptime, scrollDelta));
                                }
                            }

                            // The current and previous positions go through the same conversion as
                            // the historical samples, so the whole new change is in local
                            // coordinates.
                            previousPositionInLocal = layoutNode.convertToLocal(pointerPositionsInLocal, previousPositionInLocal);
                            positionInLocal = layoutNode.convertToLocal(pointerPositionsInLocal, positionInLocal);

                            long id = pointerInputChange.id;
                            long downTime = pointerInputChange.downTime;
                            boolean pressed = pointerInputChange.down;
                            long uptime = pointerInputChange.uptime;
                            boolean position1 = pointerInputChange.moved;
                            int type = pointerInputChange.type;
                            long scrollDelta = pointerInputChange.scrollDelta;
                            float pressure = pointerInputChange.pressure;
                            float touchMajor = pointerInputChange.touchMajor;
                            long lastUpdate = pointerInputChange.lastUpdate;
                            long flags = pointerInputChange.flags;
                            // Every field except the position values is copied unchanged from the
                            // incoming change.
                            Measurement localChange = new Measurement(id, downTime, positionInLocal, pressed, pressure, uptime, previousPositionInLocal, position1, type, historical, scrollDelta, touchMajor, lastUpdate, flags);

                            Measurement previousChange = pointerInputChange.previous;
                            if (previousChange == null) {
                                previousChange = pointerInputChange;
                            }
                            localChange.previous = previousChange;

                            Measurement originalChange = pointerInputChange.previous;
                            if (originalChange != null) {
                                pointerInputChange = originalChange;
                            }
                            // Net effect of the two assignments: previous links to the incoming
                            // change's own previous, or to the incoming change itself when that is
                            // null.
                            localChange.previous = pointerInputChange;

                            pointerHits.put(pointerId, localChange);
                        }
                    }
                }

                // No tracked pointer produced a usable change, so this node forgets every id and
                // all its children, yet still reports true.
                if (pointerHits.isEmpty()) {
                    pointerIds.size = 0;
                    children.clear();

                    return true;
                } else {
                    // Iterating from the end keeps the shift from skipping an entry. Example: ids
                    // [3, 7, 9] with only 3 and 9 in the event; i = 2 keeps 9, i = 1 shifts 9 into
                    // slot 1, leaving [3, 9] with size 2.
                    for (int i = pointerIds.size - 1; -1 < i; i--) {
                        if (!pointerPositions.contains(pointerIds.content[i])) {
                            // remove the id at index i by shifting the following ones left
                            int size = pointerIds.size;
                            if (i < size) {
                                size--;
                                for (int j = i; j < size; j++) {
                                    long[] content = pointerIds.content;
                                    content[j] = content[j + 1];
                                }
                                pointerIds.size--;
                            }
                        }
                    }

                    // Changes are listed in pointerHits index order; the classifier and the later
                    // position comparison both depend on this order.
                    count = pointerHits.size();
                    ArrayList allPointers = new ArrayList(count);

                    count = pointerHits.size();

                    for (int i = 0; i < count; i++) {
                        allPointers.add(pointerHits.valueAt(i));
                    }

                    var changes = new TouchEventClassifier(allPointers, pointers);
                    count = allPointers.size();

                    // Only the first change whose id is also in pointers drives the hover logic.
                    // If none qualifies, actionType stays as the classifier set it.
                    Measurement firstChange = null;
                    for (int i = 0; i < count; i++) {
                        Measurement candidate = (Measurement) allPointers.get(i);

                        if (pointers.containsPointer(candidate.id)) {
                            firstChange = candidate;
                            break;
                        }
                    }

                    if (firstChange != null) {
                        // previouslyHovering holds the change's down flag; it gates the bounds
                        // check and the last rewrite rule.
                        boolean previouslyHovering = firstChange.down;

                        boolean inside;
                        // isNewPointer false resets hovering and treats the pointer as outside
                        // without checking bounds.
                        if (!isNewPointer) {
                            hovering = false;
                            inside = false;
                        } else {
                            inside = hovering;

                            // A node that is already hovering stays inside without a new check.
                            // Otherwise bounds are checked only for a pointer that is down or
                            // moved, and one that is neither stays outside.
                            if (!inside && (previouslyHovering || firstChange.moved)) {
                                LayoutNode layoutNode1 = layoutNode;

                                var size = layoutNode1.size;
                                long position = firstChange.position;
                                // position packs x as float bits in its high 32 bits and y in its
                                // low 32 bits; size packs integer width and height the same way.
                                float x = Float.intBitsToFloat((int) (position >> 32));
                                float y = Float.intBitsToFloat((int) (position & 0xFFFFFFFFL));
                                var intWidth = (int) (size >> 32);
                                var intHeight = (int) (size & 0xFFFFFFFFL);

                                // Edges are inclusive. With size 100 x 50, (100, 50) is inside,
                                // while (100.5, 10) and (-0.5, 10) are outside.
                                inside = !(y > intHeight
                                        | (x > intWidth
                                        | x < 0.0f
                                        | y < 0.0f));

                                hovering = inside;
                            }
                        }

                        var previouslyInside = wasInside;

                        int actionType;
                        // Rewrites actionType among 3, 4 and 5. When inside changed, any of the
                        // three becomes 4 if the pointer is now inside and 5 if it is now outside;
                        // for example wasInside false, inside true and type 3 gives 4. Otherwise a
                        // 4 while already inside with dispatchPending false becomes 3, and a 5 for
                        // a pointer that is inside and down becomes 3.
                        if (inside != previouslyInside
                                && ((actionType = changes.actionType) == 3 || actionType == 4 || actionType == 5)) {
                            changes.actionType = inside ? 4 : 5;
                        } else if ((actionType = changes.actionType) == 4 && previouslyInside && !dispatchPending) {
                            changes.actionType = 3;
                        } else if (actionType == 5 && inside && previouslyHovering) {
                            changes.actionType = 3;
                        }
                    }

                    // When the base hit test failed and the type is 3, an event with the same
                    // pointer count as the previous result, and every position equal index by
                    // index, is stored but returns false.
                    if (!isHit && changes.actionType == 3) {
                        var previousEvents = lastHitResult;

                        if (previousEvents != null) {
                            List previousPointers = previousEvents.events;

                            int previousPointersSize = previousPointers.size();
                            List currentPointers = changes.events;

                            if (previousPointersSize == currentPointers.size()) {
                                int currentPointersSize = currentPointers.size();

                                boolean samePositions = true;
                                for (int i = 0; i < currentPointersSize; i++) {
                                    var previousPointer = (Measurement) previousPointers.get(i);
                                    var currentPointer = (Measurement) currentPointers.get(i);

                                    if (!Offset2.isSamePosition(previousPointer.position, currentPointer.position)) {
                                        samePositions = false;
                                        break;
                                    }
                                }

                                if (samePositions) {
                                    lastHitResult = changes;

                                    return false;
                                }
                            }
                        }
                    }

                    // Any other outcome replaces the stored classifier and returns true.
                    lastHitResult = changes;

                    return true;
                }
            }
        }

        return true;
    }

    /**
     * Without a prior hitTest result, only the base class runs. Otherwise this ends one round of
     * hover tracking: wasInside takes the current hovering, released pointers are dropped,
     * hovering resets to false, and dispatchPending records whether the last type was 5.
     */
    @Override
    public void clearHoverState(SslErrorState pointers) {
        super.clearHoverState(pointers);

        var transitionState = lastHitResult;

        if (transitionState == null) {
            return;
        }

        // This must be read before hovering is reset below, because the next hitTest compares
        // against it.
        wasInside = hovering;
        List changes = transitionState.events;
        int size = changes.size();

        for (int i = 0; i < size; i++) {
            var pointerChange = (Measurement) changes.get(i);

            boolean pressed = pointerChange.down;
            long pointerId = pointerChange.id;
            boolean containsPointer = pointers.containsPointer(pointerId);

            // A pointer that is not down is removed when pointers no longer contains it or the
            // node is not hovering. A pressed pointer is always kept.
            if (!pressed && !containsPointer || !pressed && !hovering) {
                pointerIds.remove(pointerId);
            }
        }

        hovering = false;
        dispatchPending = transitionState.actionType == 5;
    }

    /**
     * Resets the children first, then every PointerInputNode found by the same walk as hitTest.
     * pointerIds, pointerHits and the hover flags are left as they are.
     */
    public void resetPointerState() {
        Object[] items = children.items;
        int count = children.count;

        for (int i = 0; i < count; i++) {
            ((HitTestNode) items[i]).resetPointerState();
        }

        ModifierNode pointerInputNode = modifierNode;
        IterableNodeContainer stack = null;

        while (pointerInputNode != null) {
            if (pointerInputNode instanceof PointerInputNode) {
                ((PointerInputNode) pointerInputNode).resetPointerInput();
            } else if ((pointerInputNode.kindSet & 16) != 0 && pointerInputNode instanceof DelegatingNode) {
                // If the PointerInputModifierNode is also a DelegatingNode and has a child PointerInputModifierNode,
                // then treat this node the same as it we had two PointerInputModifierNode
                var child = ((DelegatingNode) pointerInputNode).delegateHead;
                int count2 = 0;

                while (child != null) {
                    if ((child.kindSet & 16) != 0) {
                        ++count2;

                        if (count2 == 1) {
                            pointerInputNode = child;
                        } else {
                            if (stack == null) {
                                stack = new IterableNodeContainer(new ModifierNode[16]);
                            }

                            if (pointerInputNode != null) {
                                stack.add(pointerInputNode);
                                pointerInputNode = null;
                            }

                            stack.add(child);
                        }
                    }

                    child = child.next;
                }

                if (count2 == 1) {
                    continue;
                }
            }

            pointerInputNode = Alignment.popNode(stack);
        }
    }

    /**
     * Runs the Final pass on this node's pointer-input nodes and then on the children, but only
     * when pointerHits is non-empty, the chain is attached and the coordinator's owner is active.
     * It returns whether that happened, and on every path it ends by clearing hover state,
     * pointerHits and layoutNode.
     */
    public boolean cancelHover(SslErrorState pointerPositionsInLocal) {
        // isAttached first holds whether pointerHits is empty; it is reassigned to the return
        // value below.
        boolean isAttached = pointerHits.isEmpty();

        if (!isAttached) {
            ModifierNode self = modifierNode;

            if (self.isAttached) {
                LayoutNode layoutNode = self.coordinator;
                ComposeRuntime composeRuntime;
                // True only with a coordinator whose owner exists and whose isActive() returns
                // true.
                if ((layoutNode == null || (composeRuntime = layoutNode.owner) == null || !composeRuntime.isActive()) ? false : true) {
                    TouchEventClassifier eventChanges = lastHitResult;
                    // getClass() throws NullPointerException when hitTest has not stored a
                    // classifier or layoutNode, so a prior hitTest is a precondition.
                    eventChanges.getClass();
                    DrawScope drawScope = this.layoutNode;
                    drawScope.getClass();
                    // The layout node's packed size is handed to every processPointers call of the
                    // pass.
                    long size = drawScope.size;
                    ModifierNode pointerInputNode = self;
                    IterableNodeContainer stack = null;

                    while (pointerInputNode != null) {
                        if (pointerInputNode instanceof PointerInputNode) {
                            ((PointerInputNode) pointerInputNode).processPointers(eventChanges, StartupPhase.Final, size);
                        } else if ((pointerInputNode.kindSet & 16) != 0 && pointerInputNode instanceof DelegatingNode) {
                            var child = ((DelegatingNode) pointerInputNode).delegateHead;
                            int count = 0;

                            while (child != null) {
                                if ((child.kindSet & 16) != 0) {
                                    ++count;

                                    if (count == 1) {
                                        pointerInputNode = child;
                                    } else {
                                        if (stack == null) {
                                            stack = new IterableNodeContainer(new ModifierNode[16]);
                                        }

                                        if (pointerInputNode != null) {
                                            stack.add(pointerInputNode);
                                            pointerInputNode = null;
                                        }

                                        stack.add(child);
                                    }
                                }

                                child = child.next;
                            }

                            if (count == 1) {
                                continue;
                            }
                        }

                        pointerInputNode = Alignment.popNode(stack);
                    }

                    // Checked again because the pass ran node code in between. A chain detached by
                    // that code skips the children but still clears its own state.
                    if (self.isAttached) {
                        Object[] items = children.items;
                        int childrenCount = children.count;

                        for (int i = 0; i < childrenCount; i++) {
                            HitTestNode child = (HitTestNode) items[i];
                            child.cancelHover(pointerPositionsInLocal);
                        }
                    }

                    isAttached = true;

                    clearHoverState(pointerPositionsInLocal);
                    pointerHits.clear();
                    this.layoutNode = null;

                    return isAttached;
                }
            }
        }

        isAttached = false;

        clearHoverState(pointerPositionsInLocal);
        pointerHits.clear();
        this.layoutNode = null;

        return isAttached;
    }

    /**
     * Runs the Initial pass on this node, the whole dispatch on each child, then the Main pass on
     * this node, so a parent sees each event both before and after its children. It returns true
     * when dispatched. Unlike cancelHover it keeps pointerHits and lastHitResult, and isDirect is
     * only passed on to the children.
     */
    public boolean dispatchPointerEvent(
            SslErrorState pointerPositionsInLocal,
            boolean isDirect
    ) {
        // Preconditions match cancelHover: non-empty pointerHits, an attached chain and an active
        // owner. Otherwise nothing runs and false is returned.
        if (!pointerHits.isEmpty()) {
            ModifierNode self = modifierNode;

            if (self.isAttached) {
                LayoutNode layoutNode = self.coordinator;
                ComposeRuntime composeRuntime;
                if ((layoutNode == null || (composeRuntime = layoutNode.owner) == null || !composeRuntime.isActive()) ? false : true) {
                    TouchEventClassifier eventChanges = lastHitResult;
                    eventChanges.getClass();
                    DrawScope drawScope = this.layoutNode;
                    drawScope.getClass();
                    long size = drawScope.size;
                    ModifierNode pointerInputNode = self;
                    IterableNodeContainer stack = null;

                    while (pointerInputNode != null) {
                        if (pointerInputNode instanceof PointerInputNode) {
                            ((PointerInputNode) pointerInputNode).processPointers(eventChanges, StartupPhase.Initial, size);
                        } else if ((pointerInputNode.kindSet & 16) != 0 && pointerInputNode instanceof DelegatingNode) {
                            // If the PointerInputModifierNode is also a DelegatingNode and has a child PointerInputModifierNode,
                            // then treat this node the same as it we had two PointerInputModifierNode
                            var child = ((DelegatingNode) pointerInputNode).delegateHead;
                            int count = 0;

                            while (child != null) {
                                if ((child.kindSet & 16) != 0) {
                                    ++count;

                                    if (count == 1) {
                                        pointerInputNode = child;
                                    } else {
                                        if (stack == null) {
                                            stack = new IterableNodeContainer(new ModifierNode[16]);
                                        }

                                        if (pointerInputNode != null) {
                                            stack.add(pointerInputNode);
                                            pointerInputNode = null;
                                        }

                                        stack.add(child);
                                    }
                                }

                                child = child.next;
                            }

                            if (count == 1) {
                                continue;
                            }
                        }

                        pointerInputNode = Alignment.popNode(stack);
                    }

                    if (self.isAttached) {
                        Object[] items = children.items;
                        int count = children.count;

                        for (int i = 0; i < count; i++) {
                            HitTestNode child = (HitTestNode) items[i];

                            // Throws NullPointerException if layoutNode became null while the
                            // children were being dispatched.
                            this.layoutNode.getClass();
                            child.dispatchPointerEvent(pointerPositionsInLocal, isDirect);
                        }
                    }

                    // The Main pass is skipped if the chain became detached during the earlier
                    // steps, yet true is still returned.
                    if (self.isAttached) {
                        ModifierNode pointerInputNode2 = self;
                        IterableNodeContainer stack2 = null;

                        while (pointerInputNode2 != null) {
                            if (pointerInputNode2 instanceof PointerInputNode) {
                                ((PointerInputNode) pointerInputNode2).processPointers(eventChanges, StartupPhase.Main, size);
                            } else if ((pointerInputNode2.kindSet & 16) != 0 && pointerInputNode2 instanceof DelegatingNode) {
                                var child = ((DelegatingNode) pointerInputNode2).delegateHead;
                                int count = 0;

                                while (child != null) {
                                    if ((child.kindSet & 16) != 0) {
                                        ++count;

                                        if (count == 1) {
                                            pointerInputNode2 = child;
                                        } else {
                                            if (stack2 == null) {
                                                stack2 = new IterableNodeContainer(new ModifierNode[16]);
                                            }

                                            if (pointerInputNode2 != null) {
                                                stack2.add(pointerInputNode2);
                                                pointerInputNode2 = null;
                                            }

                                            stack2.add(child);
                                        }
                                    }

                                    child = child.next;
                                }

                                if (count == 1) {
                                    continue;
                                }
                            }

                            pointerInputNode2 = Alignment.popNode(stack2);
                        }
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Removes [pointerId] from this node unless the event is consumed by it, then does the same for the children.
     */
    public void cancelPointer(long pointerId, EventBuffer event) {
        // The id stays on this node when the event is consumed by it, but the children are visited
        // either way.
        if (pointerIds.contains(pointerId) && !event.isConsumedBy(this)) {
            pointerIds.remove(pointerId);
            pointerHits.remove(pointerId);
        }

        Object[] items = children.items;
        int count = children.count;

        for (int i = 0; i < count; i++) {
            HitTestNode child = (HitTestNode) items[i];

            child.cancelPointer(pointerId, event);
        }
    }

    @Override
    public String toString() {
        return "Node(" +
                "modifierNode=" + modifierNode + ", " +
                "children=" + children + ", " +
                "pointerIds=" + pointerIds +
                ")";
    }
}
