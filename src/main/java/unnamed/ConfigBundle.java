/*
 * Holder that pairs integer flags with an overflow policy, an execution context and a suspend
 * step; the constructor sets all four final fields.
 */
package unnamed;

public final class ConfigBundle {
   public final SuspendStep dispatcher;
   public final int flags;
   public final OverflowPolicy handler;
   public final ExecutionContext callback;

   public ConfigBundle(int flags, OverflowPolicy handler, ExecutionContext callback, SuspendStep dispatcher) {
      super();
      this.dispatcher = dispatcher;
      this.flags = flags;
      this.handler = handler;
      this.callback = callback;
   }
}
