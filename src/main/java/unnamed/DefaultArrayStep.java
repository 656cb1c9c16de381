/*
 * A step whose apply uses only the receiver and the target. It stores a ReceiverAction of mode 11
 * wrapping both under the receiver's default key. DEFAULT is built with 0, 0 and 3.
 */
package unnamed;

public final class DefaultArrayStep extends ArrayStep {
    public static final DefaultArrayStep DEFAULT = new DefaultArrayStep(0, 0, 3);

    public DefaultArrayStep(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void apply(StepContext context, StepState state, PropertyReceiver receiver, StepTarget target,
            StepOptions options) {
        receiver.set(receiver.defaultKey, new ReceiverAction(target, receiver, (byte) 11));
    }
}
