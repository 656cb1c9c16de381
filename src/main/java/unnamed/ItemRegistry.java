/*
 * Keeps an ordered list of item entries with a lookup by id, and gives each entry an offset equal
 * to the summed entry counts of the entries before it. insertItems and removeRange edit the list
 * and shift later offsets, and buildLayout recomputes every offset and wraps the list with the
 * clock state. Once started, each inserted item gets a binding from attachTracker that registers
 * callbacks on its handle; releaseIfIdle undoes this once the item is pruned and has no dispatch
 * states left. Items inserted while itemsByKey is empty wait in pendingItems until flushPending
 * subscribes them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ItemRegistry {
   public LayoutCallback callback;
   public final MessageQueueHolder factory;
   public final ItemListener listener;
   public boolean started;
   /**
    * Maps each attached item to its binding, from attachTracker until releaseIfIdle removes it.
    */
   public final HashMap trackers;
   public ClockSource state;
   public final PlayerHandler environment;
   public final ItemOwner owner;
   public final IdentityHashMap itemsByKey;
   public final HashMap itemsById;
   public final ArrayList items;
   /**
    * Items attached while itemsByKey was empty, whose subscription is deferred to flushPending.
    */
   public final HashSet pendingItems;

   public ItemRegistry(PlayerHandler playerScope, ItemListener source, MessageQueueHolder factory, ItemOwner lifecycle) {
      super();
      this.owner = lifecycle;
      this.environment = playerScope;
      this.state = new ClockSource();
      this.itemsByKey = new IdentityHashMap();
      this.itemsById = new HashMap();
      this.items = new ArrayList();
      this.listener = source;
      this.factory = factory;
      this.trackers = new HashMap();
      this.pendingItems = new HashSet();
   }

   /**
    * Inserts the items one by one, so item k lands at index+k. Non-empty input also replaces the
    * clock state; empty input only rebuilds the layout.
    */
   public final Dispatcher insertItems(int index, ArrayList items, ClockSource newState) {
      if (!items.isEmpty()) {
         this.state = newState;

         for(int i = index; i < items.size() + index; ++i) {
            ItemEntry item = (ItemEntry)items.get(i - index);
            ArrayList itemEntries = this.items;
            if (i > 0) {
               ItemEntry prevItem = (ItemEntry)itemEntries.get(i - 1);
               // The new item starts where the previous entry ends, e.g. a previous entry at
               // offset 0 with 5 entries gives offset 5.
               item.offset = prevItem.offset + prevItem.itemTree.timelineHolder.timeline.getEntryCount();
               item.pruned = false;
               item.dispatchStates.clear();
            } else {
               item.offset = 0;
               item.pruned = false;
               item.dispatchStates.clear();
            }

            int count = item.itemTree.timelineHolder.timeline.getEntryCount();

            // Shifts the entries that will follow the new item, e.g. with offsets 0 and 5,
            // inserting 2 entries at index 1 moves the old second entry from 5 to 7.
            for(int j = i; j < itemEntries.size(); ++j) {
               ((ItemEntry)itemEntries.get(j)).offset += count;
            }

            itemEntries.add(i, item);
            this.itemsById.put(item.key, item);
            // When not started, items only join the list and the id map, and no tracker is
            // attached.
            if (this.started) {
               this.attachTracker(item);
               if (this.itemsByKey.isEmpty()) {
                  this.pendingItems.add(item);
               } else {
                  ItemBinding subscription = (ItemBinding)this.trackers.get(item);
                  if (subscription != null) {
                     subscription.itemTree.subscribe(subscription.callback);
                  }
               }
            }
         }
      }

      return this.buildLayout();
   }

   /**
    * Returns the shared EMPTY when there are no entries; otherwise recomputes offsets as a running
    * sum, e.g. counts 5, 3 and 2 give 0, 5 and 8.
    */
   public final Dispatcher buildLayout() {
      ArrayList itemEntries = this.items;
      if (itemEntries.isEmpty()) {
         return Dispatcher.EMPTY;
      } else {
         int runningOffset = 0;

         for(int i = 0; i < itemEntries.size(); ++i) {
            ItemEntry item = (ItemEntry)itemEntries.get(i);
            item.offset = runningOffset;
            runningOffset += item.itemTree.timelineHolder.timeline.getEntryCount();
         }

         return (Dispatcher)(new TimelinePosition(itemEntries, this.state));
      }
   }

   public final void flushPending() {
      // iterator.remove drops items while looping; items that still hold dispatch states stay
      // pending for a later flush.
      Iterator iterator = this.pendingItems.iterator();

      while(iterator.hasNext()) {
         ItemEntry item = (ItemEntry)iterator.next();
         if (item.dispatchStates.isEmpty()) {
            ItemBinding subscription = (ItemBinding)this.trackers.get(item);
            if (subscription != null) {
               subscription.itemTree.subscribe(subscription.callback);
            }

            iterator.remove();
         }
      }

   }

   /**
    * The result of trackers.remove is dereferenced directly, so the item must have been attached.
    * This undoes the subscription and both listener registrations made in attachTracker.
    */
   public final void releaseIfIdle(ItemEntry item) {
      if (item.pruned && item.dispatchStates.isEmpty()) {
         ItemBinding binding = (ItemBinding)this.trackers.remove(item);
         EntryCallback listener = binding.entryCallback;
         ItemHandle itemTree = binding.itemTree;
         itemTree.unsubscribe(binding.callback);
         itemTree.removeListener(listener);
         itemTree.removeDataListener(listener);
         this.pendingItems.remove(item);
      }

   }

   public final void attachTracker(ItemEntry item) {
      ItemHandle itemTree = item.itemTree;
      RegistryCallback registryCallback = new RegistryCallback(this);
      EntryCallback entryCallback = new EntryCallback(this, item);
      ItemBinding binding = new ItemBinding(itemTree, registryCallback, entryCallback);
      this.trackers.put(item, binding);
      Looper currentLooper = Looper.myLooper();
      // Listener events go to a Handler on the calling thread's Looper, or on the main Looper when
      // the thread has none.
      Looper listenerLooper = currentLooper == null ? Looper.getMainLooper() : currentLooper;
      Handler handler = new Handler(listenerLooper, null);
      CopyOnWriteArrayList listeners = itemTree.listenerHolder.listeners;
      ListenerRecord record = new ListenerRecord();
      record.handler = handler;
      record.listener = entryCallback;
      listeners.add(record);
      Looper dataCurrentLooper = Looper.myLooper();
      Looper dataLooper = dataCurrentLooper == null ? Looper.getMainLooper() : dataCurrentLooper;
      new Handler(dataLooper, null);
      CopyOnWriteArrayList dataListeners = itemTree.dataHolder.listeners;
      DataRecord dataRecord = new DataRecord();
      dataRecord.listener = entryCallback;
      dataListeners.add(dataRecord);
      // Binds with whatever callback is set at this moment.
      itemTree.bind(registryCallback, this.callback, this.owner);
   }

   /**
    * The key must be present, because the removed item is used without a check. Its dispatch state
    * is removed first, so releaseIfIdle can free a pruned item once its last state is gone.
    */
   public final void removeByKey(TrackerKey trackerKey) {
      IdentityHashMap byKey = this.itemsByKey;
      ItemEntry item = (ItemEntry)byKey.remove(trackerKey);
      item.itemTree.trackerIndexRef(trackerKey);
      item.dispatchStates.remove(((KeyedTracker)trackerKey).itemKey);
      if (!byKey.isEmpty()) {
         this.flushPending();
      }

      this.releaseIfIdle(item);
   }

   public final void removeRange(int fromIndex, int toIndex) {
      // Walks from toIndex-1 down to fromIndex so indices still to be removed keep their
      // positions, e.g. removing index 1 of offsets 0, 5, 8 with counts 5, 3, 2 moves the last
      // entry to 5.
      for(int i = toIndex - 1; fromIndex <= i; --i) {
         ArrayList itemEntries = this.items;
         ItemEntry item = (ItemEntry)itemEntries.remove(i);
         this.itemsById.remove(item.key);
         int count = -item.itemTree.timelineHolder.timeline.getEntryCount();

         for(int j = i; j < itemEntries.size(); ++j) {
            ((ItemEntry)itemEntries.get(j)).offset += count;
         }

         // A pruned item that still has dispatch states keeps its binding until removeByKey frees
         // it.
         item.pruned = true;
         if (this.started) {
            this.releaseIfIdle(item);
         }
      }

   }
}
