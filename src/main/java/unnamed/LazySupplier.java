/*
 * Passes a Supplier2 to listeners once it is set. While delegate is still the unsetValue sentinel,
 * addListener pushes the listener onto a linked list under the lock; otherwise it dispatches at
 * once. get forwards to the current delegate.
 */
package unnamed;

public final class LazySupplier implements Supplier2 {
   public static final ThrowHelpers sentinelFactory = new ThrowHelpers();
   public static final SentinelValue unsetValue = new SentinelValue((byte)9);
   public ListenerList listeners;
   public volatile Supplier2 delegate;

   public LazySupplier(ThrowHelpers listeners, Supplier2 delegate) {
      this.listeners = listeners;
      this.delegate = delegate;
   }

   public final void addListener(ListenerList listener) {
      Supplier2 current = this.delegate;
      SentinelValue unset = LazySupplier.unsetValue;
      // This is an unlocked fast path: the volatile read sees a delegate that is already set
      // without taking the lock.
      if (current != unset) {
         listener.dispatch(current);
         return;
      }
      Supplier2 latest;
      Supplier2 ready;
      synchronized (this) {
         latest = this.delegate;
         if (latest != unset) {
            ready = latest;
         } else {
            // Not yet available: queue the listener
            ListenerList previous = this.listeners;
            this.listeners = new ListenerNode(previous, listener, (byte) 5);
            ready = null;
         }
      }
      // The dispatch runs after the lock is released, so a slow listener does not hold up other
      // callers.
      if (ready != null) {
         listener.dispatch(latest);
      }
   }

   @Override
   public final Object get() {
      return this.delegate.get();
   }
}
