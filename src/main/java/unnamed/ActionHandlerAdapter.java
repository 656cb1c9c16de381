/*
 * Adapts an ActionHandler to the two-argument function interface: invoke forwards both arguments
 * to handle and returns Unit.INSTANCE, and both delegate getters expose the same wrapped handler.
 */
package unnamed;

public final class ActionHandlerAdapter extends AdaptedFunction implements TwoArgFunction {
    public final ActionHandler handler;

    public ActionHandlerAdapter(ActionHandler actionHandler) {
        this.handler = actionHandler;
    }

    @Override
    public final CallableFunction getFunctionDelegate() {
        return this.handler;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        this.handler.handle(first, second);
        return Unit.INSTANCE;
    }

    @Override
    public final FunctionHandle getReflectedFunction() {
        return this.handler;
    }
}
