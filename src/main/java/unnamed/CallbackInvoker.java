/*
 * Stores the arguments for one Dispatcher.render call and replays them each time the composer
 * invokes it with a Composer and an Integer. It reads nothing else from the call.
 */
package unnamed;

public final class CallbackInvoker implements SuspendFunction2 {
    public final Supplier coroutineContext;
    public final Modifier2 sender;
    public final boolean isEnabled;
    public final Sender pendingRequest;
    public final long startTime;
    public final long endTime;
    public final Settings2 config;
    public final ComposableLambda5 listener;
    public final int flags;
    public final short priority;

    public CallbackInvoker(Supplier supplier, Modifier2 modifier2, boolean isEnabled, Sender sender, long startTime, long endTime, Settings2 settings2, ComposableLambda5 composableLambda5, int flags, int priority) {
        this.coroutineContext = supplier;
        this.sender = modifier2;
        this.isEnabled = isEnabled;
        this.pendingRequest = sender;
        this.startTime = startTime;
        this.endTime = endTime;
        this.config = settings2;
        this.listener = composableLambda5;
        this.flags = flags;
        // The int priority is narrowed to a short, so values outside the short range wrap.
        this.priority = (short) priority;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is forced on in the stored flags before they are updated for the re-render.
        int changedFlags = Boxing.updateChangedFlags(this.flags | 1);
        short priorityValue = this.priority;
        Dispatcher.render(this.coroutineContext, this.sender, this.isEnabled, this.pendingRequest, this.startTime, this.endTime, this.config, this.listener, composer, changedFlags, priorityValue);
        return Unit.INSTANCE;
    }
}
