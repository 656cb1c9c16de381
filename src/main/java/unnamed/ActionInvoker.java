/*
 * Adapts the scheduler to the Supplier interface: each invoke runs the state's action and returns
 * the unit value.
 */
package unnamed;

public final class ActionInvoker
        implements Supplier {

    public final byte kind;
    public final SchedulerState state;

    public ActionInvoker(SchedulerState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        state.runAction();
        return unit;
    }
}
