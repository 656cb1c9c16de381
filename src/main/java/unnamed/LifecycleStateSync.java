/*
 * Brings one registered observer's state into line with the owner's state; it is called with a map
 * entry from observer handle to observer state. Mode 0 steps the observer down one event at a time
 * while it is above the owner, and any other mode steps it up while it is below. Each step pushes
 * a state onto the owner's parentStates list, dispatches the event through the stored Lifecycle,
 * then pops it, so the list has the same length after every dispatch. Both loops stop early if the
 * owner flags a new event or the observer is no longer in the owner's map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class LifecycleStateSync implements Function1 {
    /**
     * Selects the direction: 0 lowers the observer, and any other value raises it.
     */
    public final byte switching_field;
    public final LifecycleOwner registry;
    public final Lifecycle owner;

    public LifecycleStateSync(LifecycleOwner registry, Lifecycle owner, byte b) {
        this.switching_field = b;
        this.registry = registry;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        byte b = this.switching_field;
        Unit unit = Unit.INSTANCE;
        Lifecycle lifecycle = this.owner;
        LifecycleOwner lifecycleOwner = this.registry;
        Map.Entry entry = (Map.Entry) object;
        switch (b) {
            case 0:
                entry.getClass();
                ObserverHandle observerHandle = (ObserverHandle) entry.getKey();
                ObserverState observerState = (ObserverState) entry.getValue();
                while (true) {
                    LifecycleState lifecycleState = observerState.state;
                    LifecycleState lifecycleState2 = lifecycleOwner.state;
                    ArrayList arrayList = lifecycleOwner.parentStates;
                    // Each pass re-reads both states, so the loop ends as soon as dispatching
                    // leaves the observer no higher than the owner. It also ends when
                    // newEventOccurred is set.
                    if (lifecycleState.compareTo(lifecycleState2) <= 0 || lifecycleOwner.newEventOccurred) {
                        break;
                    }
                    ObserverSetHolder observerSetHolder = lifecycleOwner.observerMap;
                    observerSetHolder.getClass();
                    observerHandle.getClass();
                    // Membership is checked on every pass, so an observer that is no longer in the
                    // map gets no further events.
                    if (!((ObserverStore) observerSetHolder.map).contains(observerHandle)) {
                        break;
                    }
                    LifecycleState lifecycleState3 = observerState.state;
                    LifecycleEventCompanion companion = LifecycleEvent.Companion;
                    LifecycleState lifecycleState4 = observerState.state;
                    companion.getClass();
                    // Picks the event that leads one state down from the observer's current state;
                    // null means there is none.
                    LifecycleEvent lifecycleEvent = LifecycleEventCompanion.downFrom(lifecycleState4);
                    // When there is no downward event, the helper is called with the state in its
                    // message and the loop ends with a null result.
                    if (lifecycleEvent == null) {
                        ThrowHelpers.throwIllegalStateMessage("no event down from ", lifecycleState3);
                        unit = null;
                        break;
                    }
                    // The event's target state is pushed only for the duration of the dispatch and
                    // removed right after.
                    arrayList.add(lifecycleEvent.targetState());
                    observerState.dispatchEvent(lifecycle, lifecycleEvent);
                    CollectionHelper.removeLast(arrayList);
                }
                return unit;
            default:
                entry.getClass();
                ObserverHandle observerHandle2 = (ObserverHandle) entry.getKey();
                ObserverState observerState2 = (ObserverState) entry.getValue();
                while (true) {
                    LifecycleState lifecycleState5 = observerState2.state;
                    LifecycleState lifecycleState6 = lifecycleOwner.state;
                    ArrayList arrayList2 = lifecycleOwner.parentStates;
                    // Mirror of the downward loop: it runs while the observer is below the owner
                    // and no new event is flagged.
                    if (lifecycleState5.compareTo(lifecycleState6) >= 0 || lifecycleOwner.newEventOccurred) {
                        break;
                    }
                    ObserverSetHolder observerSetHolder2 = lifecycleOwner.observerMap;
                    observerSetHolder2.getClass();
                    observerHandle2.getClass();
                    if (!((ObserverStore) observerSetHolder2.map).contains(observerHandle2)) {
                        break;
                    }
                    // Upward steps push the observer's current state before dispatching, not the
                    // target state as the downward path does.
                    arrayList2.add(observerState2.state);
                    LifecycleEvent lifecycleEvent2 = LifecycleEvent.ON_RESUME;
                    LifecycleEventCompanion companion2 = LifecycleEvent.Companion;
                    LifecycleState lifecycleState7 = observerState2.state;
                    companion2.getClass();
                    // Ordinal 1 maps to ON_CREATE, 2 to ON_START and 3 to ON_RESUME; any other
                    // ordinal has no upward event. For example, an observer at ordinal 2 receives
                    // ON_START.
                    int ordinal = lifecycleState7.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                lifecycleEvent2 = null;
                            }
                        } else {
                            lifecycleEvent2 = LifecycleEvent.ON_START;
                        }
                    } else {
                        lifecycleEvent2 = LifecycleEvent.ON_CREATE;
                    }
                    // Same failure path as the downward case, with an "up" message.
                    if (lifecycleEvent2 == null) {
                        ThrowHelpers.throwIllegalStateMessage("no event up from ", observerState2.state);
                        unit = null;
                        break;
                    }
                    observerState2.dispatchEvent(lifecycle, lifecycleEvent2);
                    CollectionHelper.removeLast(arrayList2);
                }
                return unit;
        }
    }
}
