/*
 * Routes one emitted value to a stored callback, with the kind byte fixed at construction choosing
 * which check to run. Each call reads the Supplier currently held in store and invokes it only
 * when that check passes. Replacing the store's value therefore changes which callback runs on
 * later emissions. Kinds 0, 3, 5, 7, 9, 11, 13, 15, 17, 18, 19 and the default branch compare the
 * value with one dismiss-event singleton each. Kinds 1, 2, 4, 6, 8, 10, 12, 14 and 16 inspect
 * enabled flags on a state object.
 */
package unnamed;

/**
 * One instance serves one emission source; the kind decides both the expected value type and the
 * firing rule.
 */
public final class ActionDispatcher implements ActionCallback2 {
    /**
     * Its value must be a Supplier whenever a branch fires; it is read afresh on every emission
     * rather than captured once.
     */
    public final MutableValue store;
    /**
     * Values other than 0 to 19, including negative bytes, reach the default branch, which expects
     * DismissEvent12.
     */
    public final byte kind ;

    public ActionDispatcher(MutableValue store, byte kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {

        switch (kind) {
            case 0:
                // unit stays null unless the event matches, so a non-matching value leaves the
                // method returning null once ErrorHandler.noWhenBranchMatched has been called.
                Unit unit = null;
                // Only a value equal to the singleton runs the callback, and only then is the
                // result Unit.INSTANCE.
                if (Intrinsics.areEqual((DismissEvent) object, DismissEvent.INSTANCE)) {
                    // The Supplier is fetched at emission time, so the callback stored most
                    // recently is the one invoked.
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case  1:
                // Both configs of this state are consulted in the condition below.
                UiState2 state = (UiState2) object;
                // Fires when either flag is off: earthquake enabled with tsunami disabled still
                // runs the callback, and only both enabled skips it.
                if (!state.earthquakeConfig.enabled
                        || !state.tsunamiConfig.enabled) {

                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                }

                // Unlike the event kinds, state kinds return Unit whether or not the callback ran.
                return Unit.INSTANCE;
            case  2:
                // The even kinds from 2 to 16 share this shape, each for its own state type: a
                // disabled config triggers the callback and an enabled one does nothing.
                if (!((UiState3) object).config.enabled) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                }

                return Unit.INSTANCE;
            case  3:
                // The odd kinds from 3 to 17, plus 18 and 19, repeat the event pattern of kind 0,
                // each against its own singleton.
                unit = null;
                if (Intrinsics.areEqual((DismissEvent2) object, DismissEvent2.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case  4:
                if (!((UiState5) object).config.enabled) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                }

                return Unit.INSTANCE;
            case  5:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent3) object, DismissEvent3.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case  6:
                if (!((UiState4) object).config.enabled) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                }

                return Unit.INSTANCE;
            case  7:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent4) object, DismissEvent4.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case  8:
                if (!((UiState6) object).config.enabled) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                }

                return Unit.INSTANCE;
            case  9:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent5) object, DismissEvent5.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case 10:
                if (!((ListState) object).config.enabled) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                }

                return Unit.INSTANCE;
            case 11:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent6) object, DismissEvent6.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case 12:
                if (!((PanelState) object).config.enabled) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                }

                return Unit.INSTANCE;
            case 13:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent7) object, DismissEvent7.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case 14:
                if (!((UiState7) object).config.enabled) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                }

                return Unit.INSTANCE;
            case 15:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent8) object, DismissEvent8.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case 16:
                if (!((CardState) object).config.enabled) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                }

                return Unit.INSTANCE;
            case 17:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent9) object, DismissEvent9.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case 18:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent10) object, DismissEvent10.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            case 19:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent11) object, DismissEvent11.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
            // Besides the unlisted kind values, this branch handles the remaining event type with
            // the same match-or-null result as the other event kinds.
            default:
                unit = null;
                if (Intrinsics.areEqual((DismissEvent12) object, DismissEvent12.INSTANCE)) {
                    Supplier function0 = (Supplier) store.getValue();
                    function0.invoke();
                    unit = Unit.INSTANCE;
                } else {
                    ErrorHandler.noWhenBranchMatched();
                }

                return unit;
        }
    }
}
