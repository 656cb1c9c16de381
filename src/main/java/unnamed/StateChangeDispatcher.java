/*
 * Tracks an int state for a StateProvider and tells observers in observerMap when the state really
 * changes. Only observers that implement LifecycleCallbacks2 are called. They get onStart when the
 * new state maps to ordinal 0 and onStop when it maps to ordinal 1, and nothing for any other
 * ordinal. The listener sets, the event flag and the saved state are created or declared
 * alongside.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class StateChangeDispatcher {
   public final StateProvider provider;
   public final LinkedHashMap observerMap = new LinkedHashMap<>();
   public final CopyOnWriteArraySet listeners;
   public final CopyOnWriteArraySet dispatchListeners;
   public final CopyOnWriteArraySet pendingListeners;
   public final CopyOnWriteArraySet removedListeners;
   public int state;
   public boolean handlingEvent;
   public SavedState savedState;
   public AnalyticsParam owner;

   public StateChangeDispatcher(StateProvider provider) {
      this.provider = provider;
      // The state starts at 2, so a first call with 2 does nothing at all.
      this.state = 2;
      this.listeners = new CopyOnWriteArraySet<>();
      this.dispatchListeners = new CopyOnWriteArraySet<>();
      this.pendingListeners = new CopyOnWriteArraySet<>();
      this.removedListeners = new CopyOnWriteArraySet<>();
   }

   public final void setCurrentState(int state) {
      // Setting the same value again returns at once, so observers are not called twice in a row
      // for one state.
      if (state != this.state) {
         // The new value is stored before any callback runs, so an observer that reads state sees
         // the new one.
         this.state = state;
         // ordinalOf turns the int state into a switch index; only indices 0 and 1 lead to
         // callbacks.
         switch (StringBuilders.ordinalOf(state)) {
            case 0:
               for (Initializable observer : (List<Initializable>)CollectionUtils2.toList((Iterable)this.observerMap.values())) {
                  if (observer instanceof LifecycleCallbacks2) {
                     ((LifecycleCallbacks2)observer).onStart();
                  }
               }
               break;
            case 1:
               for (Initializable observer : (List<Initializable>)CollectionUtils2.toList((Iterable)this.observerMap.values())) {
                  if (observer instanceof LifecycleCallbacks2) {
                     ((LifecycleCallbacks2)observer).onStop();
                  }
               }
               break;
         }
      }
   }
}
