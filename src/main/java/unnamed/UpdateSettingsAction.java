/*
 * Writes a new start and end value into a FadeController's fade config and marks the config
 * inactive. It then hands that config to the callback currently held by the CallbackHolder, if
 * there is one.
 */
package unnamed;

public final class UpdateSettingsAction implements Supplier {
    public final long end;
    public final long start;
    public final CallbackHolder callbackHolder;
    public final FadeController controller;

    public UpdateSettingsAction(FadeController fadeController, long j, long j2, CallbackHolder holder) {
        controller = fadeController;
        start = j;
        end = j2;
        callbackHolder = holder;
    }

    @Override
    public final Object invoke() {
        FadeController fadeController = controller;
        // getFadeConfig() is called again for each write, and the callback gets the object it
        // returns at that point.
        FadeConfig2 fadeConfig2 = fadeController.getFadeConfig();
        fadeConfig2.active = false;
        FadeConfig2 fadeConfig22 = fadeController.getFadeConfig();
        fadeConfig22.startValue = start;
        FadeConfig2 fadeConfig23 = fadeController.getFadeConfig();
        fadeConfig23.endValue = end;
        // If the callback is null, no one is notified, but the config changes still stand.
        Function1 function1 = callbackHolder.current.getValue();
        if (function1 != null) {
            function1.invoke(fadeController.getFadeConfig());
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

}
