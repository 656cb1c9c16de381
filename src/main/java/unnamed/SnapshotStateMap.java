/*
 * Map whose contents live in a persistent map held by a chain of SnapshotCacheEntry records,
 * headed by current. Reads resolve a record through x0b.s or x0b.f and query its payload. Writes
 * read payload and version together under ApiClient.lock and build a new payload outside the lock.
 * They then install it with compareAndSet on the record from x0b.w while holding x0b.c, and call
 * x0b.l after releasing that lock. The record's version counter lets a write detect an intervening
 * write and retry.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class SnapshotStateMap implements u7b, Map, sm5 {
   /**
    * Head of the record chain. h replaces it, a returns it, and every read and write starts from
    * it.
    */
   public SnapshotCacheEntry current;
   public final MapView entries;
   public final MapView keys;
   public final MapView values;

   public SnapshotStateMap() {
      PersistentMapRef empty = PersistentMapRef.EMPTY;
      r0b snapshot = x0b.h();
      SnapshotCacheEntry record = new SnapshotCacheEntry(snapshot.g(), empty);
      if (!(snapshot instanceof pj4)) {
         // When the snapshot is not a pj4, a second record stamped 1L is chained behind the first.
         record.next = new SnapshotCacheEntry(1L, empty);
      }

      this.current = record;
      // All three views wrap this same map; only the byte argument tells them apart.
      this.entries = new MapView(this, (byte)0);
      this.keys = new MapView(this, (byte)1);
      this.values = new MapView(this, (byte)2);
   }

   // Stores the payload only if the record still has the expected version.
   public static boolean compareAndSet(SnapshotCacheEntry record, int expectedVersion, PersistentMapRef payload) {
      synchronized (ApiClient.lock) {
         // Example: a record at version 4 with expectedVersion 4 takes the payload, moves to
         // version 5 and returns true. A second writer that also read 4 now sees 5, gets false and
         // must retry.
         int version = record.version;
         boolean updated;
         if (version == expectedVersion) {
            record.payload = payload;
            record.version = version + 1;
            updated = true;
         } else {
            updated = false;
         }

         return updated;
      }
   }

   @Override
   public final TimedBase a() {
      return this.current;
   }

   public final SnapshotCacheEntry currentRecord() {
      return (SnapshotCacheEntry)x0b.s(this.current, this);
   }

   @Override
   public final void clear() {
      PersistentMapRef payload = ((SnapshotCacheEntry)x0b.f(this.current)).payload;
      PersistentMapRef empty = PersistentMapRef.EMPTY;
      // Reference check: if the payload is already the EMPTY instance, nothing is written and the
      // version does not change.
      if (empty != payload) {
         SnapshotCacheEntry current = this.current;
         r0b snapshot;
         synchronized (x0b.c) {
            snapshot = x0b.h();
            SnapshotCacheEntry writable = (SnapshotCacheEntry)x0b.w(current, this, snapshot);
            synchronized (ApiClient.lock) {
               // Writes without a version check, but the increment still makes any write that read
               // the old version fail its compareAndSet and retry.
               writable.payload = empty;
               writable.version = writable.version + 1;
            }
         }

         x0b.l(snapshot, this);
      }
   }

   @Override
   public final boolean containsKey(Object key) {
      SnapshotCacheEntry record = this.currentRecord();
      return record.payload.containsKey(key);
   }

   @Override
   public final boolean containsValue(Object value) {
      SnapshotCacheEntry record = this.currentRecord();
      return record.payload.containsValue(value);
   }

   @Override
   public final Set entrySet() {
      return this.entries;
   }

   @Override
   public final Object get(Object key) {
      SnapshotCacheEntry record = this.currentRecord();
      return record.payload.get(key);
   }

   @Override
   public final void h(TimedBase record) {
      this.current = (SnapshotCacheEntry)record;
   }

   @Override
   public final boolean isEmpty() {
      SnapshotCacheEntry record = this.currentRecord();
      return record.payload.isEmpty();
   }

   @Override
   public final Set keySet() {
      return this.keys;
   }

   @Override
   public final Object put(Object key, Object value) {
      Object previous;
      boolean updated;
      // Retries until no concurrent write changed the record in between.
      do {
         PersistentMapRef payload;
         int version;
         // Payload and version are read under the same lock that compareAndSet uses, so the pair
         // always comes from one committed state.
         synchronized (ApiClient.lock) {
            SnapshotCacheEntry record = (SnapshotCacheEntry)x0b.f(this.current);
            payload = record.payload;
            version = record.version;
         }

         wc8 builder = payload.builder();
         previous = builder.put(key, value);
         PersistentMapRef newPayload = builder.b();
         // When fb5.d reports the new payload equal to the old one, the method returns early
         // without touching the record or its version.
         if (fb5.d(newPayload, payload)) {
            return previous;
         }

         SnapshotCacheEntry current = this.current;
         r0b snapshot;
         synchronized (x0b.c) {
            snapshot = x0b.h();
            updated = compareAndSet((SnapshotCacheEntry)x0b.w(current, this, snapshot), version, newPayload);
         }

         // Runs after x0b.c is released, on every attempt, including failed ones.
         x0b.l(snapshot, this);
      } while (!updated);

      // previous comes from the attempt that succeeded, because each retry rebuilds from the fresh
      // payload.
      return previous;
   }

   @Override
   public final void putAll(Map map) {
      boolean updated;
      do {
         PersistentMapRef payload;
         int version;
         synchronized (ApiClient.lock) {
            SnapshotCacheEntry record = (SnapshotCacheEntry)x0b.f(this.current);
            payload = record.payload;
            version = record.version;
         }

         wc8 builder = payload.builder();
         builder.putAll(map);
         PersistentMapRef newPayload = builder.b();
         if (fb5.d(newPayload, payload)) {
            return;
         }

         SnapshotCacheEntry current = this.current;
         r0b snapshot;
         synchronized (x0b.c) {
            snapshot = x0b.h();
            updated = compareAndSet((SnapshotCacheEntry)x0b.w(current, this, snapshot), version, newPayload);
         }

         x0b.l(snapshot, this);
      } while (!updated);
   }

   @Override
   public final Object remove(Object key) {
      Object removed;
      boolean updated;
      do {
         PersistentMapRef payload;
         int version;
         synchronized (ApiClient.lock) {
            SnapshotCacheEntry record = (SnapshotCacheEntry)x0b.f(this.current);
            payload = record.payload;
            version = record.version;
         }

         wc8 builder = payload.builder();
         removed = builder.remove(key);
         PersistentMapRef newPayload = builder.b();
         if (fb5.d(newPayload, payload)) {
            return removed;
         }

         SnapshotCacheEntry current = this.current;
         r0b snapshot;
         synchronized (x0b.c) {
            snapshot = x0b.h();
            updated = compareAndSet((SnapshotCacheEntry)x0b.w(current, this, snapshot), version, newPayload);
         }

         x0b.l(snapshot, this);
      } while (!updated);

      return removed;
   }

   @Override
   public final int size() {
      SnapshotCacheEntry record = this.currentRecord();
      return record.payload.size();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SnapshotStateMap(value=");
      PersistentMapRef payload = ((SnapshotCacheEntry)x0b.f(this.current)).payload;
      // The class has no hashCode override, so this is Object's identity hash, not a hash of the
      // contents.
      int hashCode = this.hashCode();
      builder.append(payload + ")@" + hashCode);
      return builder.toString();
   }

   @Override
   public final Collection values() {
      return this.values;
   }
}
