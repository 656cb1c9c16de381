/*
 * Copies a delayed value into a float setter and then signals completion. Both mode values run the
 * same steps: the argument is read as a DelayFlow, and its value is converted to float and passed
 * to the target. Only after that is callbacks.onComplete invoked.
 */
package unnamed;

public final class SliderChangeListener implements Function1 {
    public final byte mode;
    public final FloatSetter target;
    public final PollingOwner callbacks;

    public SliderChangeListener(FloatSetter floatSetter, PollingOwner callbacks, byte b) {
        this.mode = b;
        this.target = floatSetter;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        PollingOwner callbacks = this.callbacks;
        FloatSetter target = this.target;
        DelayFlow delayFlow = (DelayFlow) obj;
        switch (b) {
            case 0:
                // A value that is not a Number fails with ClassCastException before anything is
                // set.
                target.setValue(((Number) delayFlow.getValue()).floatValue());
                callbacks.onComplete.invoke();
                return unit;
            default:
                target.setValue(((Number) delayFlow.getValue()).floatValue());
                callbacks.onComplete.invoke();
                return unit;
        }
    }
}
