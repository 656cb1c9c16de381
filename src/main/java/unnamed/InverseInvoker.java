/*
 * Zero-argument function that passes the negation of the checker's offline flag to the callback,
 * so offline gives false and online gives true, then returns Unit. Every blueprint value, listed
 * or not, runs this same call.
 */
package unnamed;

public final class InverseInvoker implements Function0 {
    public final byte blueprint;
    public final Function1 callback;
    public final OfflineChecker condition;

    public InverseInvoker(Function1 callback, OfflineChecker condition, byte b) {
        this.blueprint = b;
        this.callback = callback;
        this.condition = condition;
    }

    @Override
    public final Object invoke() {
        switch (this.blueprint) {
            case 0: {
                this.callback.invoke((Object)(!this.condition.getOffline()));
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke((Object)(!this.condition.getOffline()));
                return Unit.INSTANCE;
            }
        }
        this.callback.invoke((Object)(!this.condition.getOffline()));
        return Unit.INSTANCE;
    }
}
