/*
 * Supplies a value on demand: invoke reads the DelayCounter's current value, unwraps it with
 * SuspendResult.unwrap and casts it according to variant.
 */
package unnamed;

public final class DualProvider implements Supplier {
    public final byte variant;
    public final DelayCounter source;

    public DualProvider(DelayCounter delayCounter, byte b) {
        this.variant = b;
        this.source = delayCounter;
    }

    @Override
    public final Object invoke() {
        byte b = this.variant;
        DelayCounter delayCounter = this.source;
        // Variant 0 expects a MouseWheelScrollDelta; any other byte expects a ProvidedValue, and a
        // value of the wrong type throws ClassCastException.
        switch (b) {
            case 0:
                return (MouseWheelScrollDelta) SuspendResult.unwrap(delayCounter.getValue());
            default:
                return (ProvidedValue) SuspendResult.unwrap(delayCounter.getValue());
        }
    }
}
