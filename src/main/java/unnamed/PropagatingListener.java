/*
 * Calls propagate on every listener in the hub's copy-on-write set. Iteration runs over a
 * snapshot, so changes to the set during the loop do not disturb it.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PropagatingListener {
   public final ChannelHolder hub;

   public PropagatingListener(ChannelHolder hub) {
      this.hub = hub;
   }

   public final void propagate() {
      for(PropagatingListener listener : (CopyOnWriteArraySet<PropagatingListener>)this.hub.listeners) {
         listener.propagate();
      }
   }
}
