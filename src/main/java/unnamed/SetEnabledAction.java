/*
 * Sets a semantics receiver's enabled flag to true only when the stored flag is false and the
 * condition callback returns true.
 */
package unnamed;

public final class SetEnabledAction extends LambdaBase implements Callback1 {
    public final boolean enabled;
    public final Callback0 condition;

    public SetEnabledAction(boolean z, Callback0 supplier) {
        super(1);
        this.enabled = z;
        this.condition = supplier;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsReceiver semanticsReceiver = (SemanticsReceiver) obj;
        // Because && short-circuits, the condition callback is never invoked when enabled is true.
        semanticsReceiver.setEnabled(!this.enabled && (Boolean) this.condition.invoke());
        return UnitValue.INSTANCE;
    }
}
