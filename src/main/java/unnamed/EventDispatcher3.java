/*
 * Wraps a one-argument callback as a no-argument function. When invoked, it passes the callback
 * one fixed action singleton chosen by the kind byte and returns Unit.
 */
package unnamed;

public final class EventDispatcher3 implements
Function0 {
    public final byte kind;
    public final Function1 callback;

    public EventDispatcher3(Function1 function1, byte by) {
        this.kind = by;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        byte by = this.kind;
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.callback;
        // Kinds 0 to 6 map to open, close, retry, settings, back, share and show. Case 0 falls
        // through to the open call after the switch, and any other byte sends the hide action.
        switch (by) {
            default: {
                function1.invoke(HideAction.INSTANCE);
                return unit;
            }
            case 6: {
                function1.invoke(ShowAction.INSTANCE);
                return unit;
            }
            case 5: {
                function1.invoke(ShareAction.INSTANCE);
                return unit;
            }
            case 4: {
                function1.invoke(BackAction.INSTANCE);
                return unit;
            }
            case 3: {
                function1.invoke(SettingsAction.INSTANCE);
                return unit;
            }
            case 2: {
                function1.invoke(RetryAction.INSTANCE);
                return unit;
            }
            case 1: {
                function1.invoke(CloseAction.INSTANCE);
                return unit;
            }
            case 0: 
        }
        function1.invoke(OpenAction.INSTANCE);
        return unit;
    }
}
