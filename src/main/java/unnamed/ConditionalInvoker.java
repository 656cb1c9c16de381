/*
 * Function2 that replays a UiUtils.renderContent call with its stored arguments. It takes the
 * Composer from its first argument, ignores the second and returns Unit.
 */
package unnamed;

public final class ConditionalInvoker implements Function2 {
    public final int action;
    public final long condition;
    public final SizeMode3 state;
    public final Function2 index;

    public ConditionalInvoker(int action, long condition, Function2 index, SizeMode3 state) {
        this.condition = condition;
        this.state = state;
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 of action is set before updateChangedFlags transforms it.
        UiUtils.renderContent(RecomposeFlags.updateChangedFlags(this.action | 1), this.condition, this.index, (Composer) obj, this.state);
        return Unit.INSTANCE;
    }
}
