/*
 * Runs the pending back-stack transition of a FragmentRegistry and reports the affected fragments
 * to its listeners. apply takes the newest back stack record, flags the fragments in its
 * operations as having a pending transition, and passes the records and isPop lists to executeOps.
 * With an empty back stack nothing executes and apply returns false. Afterwards, if there are
 * listeners and records, each listener gets one onFragmentChanged call per distinct affected
 * fragment, all carrying the pop flag of the last record.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class TransitionApplier implements RecordProducer {
   public final FragmentRegistry fragmentManager;

   public TransitionApplier(FragmentRegistry fragmentManager) {
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final boolean apply(ArrayList records, ArrayList isPop) {
      FragmentRegistry manager = this.fragmentManager;
      ArrayList listeners = manager.listeners;
      if (FragmentRegistry.isLoggingEnabled(2)) {
         Objects.toString(manager.host);
      }

      boolean executed;
      if (manager.backStack.isEmpty()) {
         executed = false;
      } else {
         ArrayList backStack = manager.backStack;
         // The newest back stack entry becomes the pending record, and its fragments are flagged
         // before executeOps runs.
         manager.pendingRecord = (HistoryRecord) backStack.get(backStack.size() - 1);
         Iterator ops = manager.pendingRecord.ops.iterator();

         while (ops.hasNext()) {
            BaseFragment2 fragment = ((StateRecord) ops.next()).fragment;
            if (fragment != null) {
               fragment.pendingTransition = true;
            }
         }

         executed = manager.executeOps(records, isPop, null, -1, 0);
      }

      if (!listeners.isEmpty() && records.size() > 0) {
         // Listeners are notified whenever records is non-empty, even when nothing executed. The
         // pop flag is read from isPop at the last record's index, so isPop must be at least as
         // long as records.
         boolean pop = (Boolean) isPop.get(records.size() - 1);
         // A LinkedHashSet keeps each fragment once across all records, in first-seen order, so
         // each listener hears about each fragment once.
         Set affected = new LinkedHashSet();
         Iterator recordIterator = records.iterator();

         while (recordIterator.hasNext()) {
            affected.addAll(FragmentRegistry.collectAffectedFragments((HistoryRecord) recordIterator.next()));
         }

         Iterator listenerIterator = listeners.iterator();

         while (listenerIterator.hasNext()) {
            BackStackListener listener = (BackStackListener) listenerIterator.next();
            Iterator fragmentIterator = affected.iterator();

            while (fragmentIterator.hasNext()) {
               listener.onFragmentChanged((BaseFragment2) fragmentIterator.next(), pop);
            }
         }
      }

      return executed;
   }
}
