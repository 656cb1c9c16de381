/*
 * Acts as a flow collector whose kind byte picks one of six reactions to each emitted value. The
 * three Object fields hold different things per kind and are cast back in emit. Kind 0 stores a
 * boolean gated by a predicate, and kinds 1 and 2 route action and UI events to callbacks. Kind 3
 * prunes scene caches down to the target scene, kind 4 forwards values to a wrapped collector
 * under another coroutine context, and any other kind syncs a pager to a page index. Each
 * constructor fixes the kind and field layout, so the casts in emit only hold for the matching
 * constructor.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class EffectHandler implements ActionCallback2 {
    /**
     * Selects the branch taken in emit and is fixed at construction.
     */
    public final byte kind;
    public final Object dataHolder;
    public final Object owner;
    public final Object state;

    /**
     * Builds the kind 4 forwarder. owner holds the target context, dataHolder the result of
     * ThreadContexts.countElements on it, and state a task wrapping the downstream callback.
     */
    public EffectHandler(ActionCallback2 callback, CoroutineContext coroutineContext) {
        this.kind = (byte) 4;
        this.owner = coroutineContext;
        this.dataHolder = ThreadContexts.countElements(coroutineContext);
        this.state = new SuspendLambdaTask((byte) 26, null, callback);
    }

    /**
     * Returns Unit when handled, or COROUTINE_SUSPENDED from kind 4 when forwarding suspended. It
     * returns null after ErrorHandler.noWhenBranchMatched for an unmatched event.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        byte kind = this.kind;
        Object dataHolder = this.dataHolder;
        Object owner = this.owner;
        Object state = this.state;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // A true value sets owner to the predicate applied to the settled and target
                // states. A false value sets it to false without calling the predicate.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                LoaderOptions holder = (LoaderOptions) dataHolder;
                ((MutableHolder) owner).setValue(Boolean.valueOf(zBooleanValue
                    ? ((Boolean) ((Function2) ((MutableValue) state).getValue()).invoke(holder.settledState.getCurrent(), holder.targetState.getValue()))
                        .booleanValue() : false));
                return unit;
            }
            case 1: {
                ActionState actionState = (ActionState) obj;
                // ActionState2 runs the callback held in state, and ActionState3 launches the
                // permission request with the Context in dataHolder.
                if (Intrinsics.areEqual(actionState, ActionState2.INSTANCE)) {
                    ((Function0) ((MutableValue) state).getValue()).invoke();
                    return unit;
                } else if (Intrinsics.areEqual(actionState, ActionState3.INSTANCE)) {
                    ((PermissionLauncher) owner).launch((Context) dataHolder);
                    return unit;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                    return null;
                }
            }
            case 2: {
                UiEvent event = (UiEvent) obj;
                ValueState state1 = (MutableValue) state;
                // UiEvent2 runs the stored callback. A UiEvent3 posts a fixed message id to the
                // owner's channel and starts a coroutine in the scope held in dataHolder, handing
                // it the state holder.
                if (Intrinsics.areEqual(event, UiEvent2.INSTANCE)) {
                    ((Function0) state1.getValue()).invoke();
                } else if (event instanceof UiEvent3) {
                    ((StreamHolder) owner).channel.post(2131886806);
                    Helpers.launch((CoroutineScope2) dataHolder, null, null, new CoroutineTask5((byte) 24, null, state1), 3);
                } else {
                    ErrorHandler.noWhenBranchMatched();
                    return null;
                }
                return unit;
            }
            case 3: {
                ((Boolean) obj).getClass();
                // Each scene is compared with one built from the target state, so only that
                // scene's entries survive in both the map and the table.
                SinglePaneScene currentScene = new SinglePaneScene((SceneKey) ((LoaderOptions) dataHolder).targetState.getValue());
                SnapshotStateMap sceneMap = (SnapshotStateMap) owner;
                for (SinglePaneScene singlePaneScene : (List<SinglePaneScene>) CollectionUtils2.toList(sceneMap.keys)) {
                    if (!Intrinsics.areEqual(singlePaneScene, currentScene)) {
                        sceneMap.remove(singlePaneScene);
                    }
                }
                ValueHolder objectTable = (ValueHolder) state;

                // Remove every table entry whose key is not the current scene
                long[] control = objectTable.control;
                // count is the index of the last control word scanned; with fewer than two words
                // nothing is scanned.
                int count = control.length - 2;
                if (count >= 0) {
                    int i = 0;
                    while (true) {
                        long j = control[i];
                        // A word for which the test yields the whole mask has no byte lane below
                        // 128, so none of its slots are visited.
                        if ((((~j << 7) & j) & -9187201950435737472L) != -9187201950435737472L) {
                            // i2 is 8 for every word before count and 7 for the last one. For
                            // example, three control words give count 1, scanning 8 slots of word
                            // 0 and 7 of word 1.
                            int i2 = 8 - ((~(i - count)) >>> 31);
                            for (int i3 = 0; i3 < i2; i3++) {
                                // Only lanes below 128 are read as holding a key; lanes are taken
                                // low byte first as j shifts right by 8.
                                if ((j & 0xff) < 128) {
                                    int index = (i << 3) + i3;
                                    Object key = objectTable.slots[index];
                                    float score = objectTable.weights[index];
                                    if (!Intrinsics.areEqual((SinglePaneScene) key, currentScene)) {
                                        // Before a removal the size drops by one.
                                        objectTable.size--;
                                        long[] jArr = objectTable.control;
                                        int capacityMask = objectTable.capacityMask;
                                        int i4 = index >> 3;
                                        int i5 = (index & 7) << 3;
                                        // Clears the slot's byte lane and writes 254 into it. The
                                        // updated word is then copied to the position computed
                                        // from index and capacityMask, and the key slot is nulled
                                        // last.
                                        jArr[i4] = (jArr[i4] & (~(255L << i5))) | (254L << i5);
                                        jArr[(((index - 7) & capacityMask) + (capacityMask & 7)) >> 3] = jArr[i4];
                                        objectTable.slots[index] = null;
                                    }
                                }
                                j >>= 8;
                            }
                            // A word shorter than 8 lanes is the last one, so the scan ends.
                            if (i2 != 8) {
                                break;
                            }
                        }
                        if (i == count) {
                            break;
                        }
                        i++;
                    }
                }
                return unit;
            }
            case 4: {
                // Runs the wrapped task in the owner context with the value. A suspended call is
                // passed back unchanged so the caller suspends too.
                Object obj2 = CornerTreatment.withCoroutineContext((CoroutineContext) owner, obj, dataHolder, (SuspendLambdaTask) state, (Continuation) continuation);
                return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : unit;
            }
            default: {
                AnalyticsParam param = (AnalyticsParam) obj;
                PageState pageState = (PageState) state;
                int intValue = ((Number) param.value).intValue();
                // A pinned index from the owner, when present, overrides the emitted value.
                Integer integer = WidgetHelper.pinnedIndex((ItemIdHolder) owner);
                if (integer != null) {
                    intValue = integer;
                }
                // The callback and the page update run only on a real change, so emitting the
                // current page does nothing.
                if (intValue != pageState.getCurrentPage()) {
                    ((Function1) dataHolder).invoke(Integer.valueOf(intValue));
                    pageState.setCurrentPage(intValue);
                }
                return unit;
            }
        }
    }

    /**
     * In the generic form, first becomes owner, second becomes dataHolder and sf becomes state.
     * The kind argument must match what emit expects of them.
     */
    public EffectHandler(Object first, Object second, MutableValue sf, byte kind) {
        this.kind = kind;
        this.owner = first;
        this.dataHolder = second;
        this.state = sf;
    }

    /**
     * Kind 3 form used for scene pruning, with the holder's target state choosing the scene to
     * keep.
     */
    public EffectHandler(LoaderOptions holder, SnapshotStateMap map, ValueHolder objectTable) {
        this.kind = 3;
        this.dataHolder = holder;
        this.owner = map;
        this.state = objectTable;
    }
}
