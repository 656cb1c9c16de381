/*
 * Read-only snapshot that exposes a read observer, has no write observer, and rejects every
 * modification by throwing. refCount starts at 1 for the snapshot itself; a nested snapshot adds
 * one on activation and removes one on deactivation, and release runs at 0. For example: create
 * (1), nest (2), dispose (1), nested ends (0, release).
 */
package unnamed;

public final class ReadonlySnapshot extends SnapshotBase {
   public final Function1 readObserver;
   public int refCount;

   @Override
   public final void dispose() {
      // The disposed flag makes dispose run only once. The snapshot's own reference is dropped
      // before it closes under the global lock.
      if (!this.disposed) {
         this.onNestedDeactivated();
         this.disposed = true;
         synchronized (Snapshots.lock) {
            this.closeLocked();
         }
      }
   }

   @Override
   public final Function1 getReadObserver() {
      return this.readObserver;
   }

   @Override
   public final boolean isReadOnly() {
      return true;
   }

   @Override
   public final Function1 getWriteObserver() {
      return null;
   }

   @Override
   public final void onNestedActivated() {
      ++this.refCount;
   }

   @Override
   public final void onNestedDeactivated() {
      if (--this.refCount == 0) {
         this.release();
      }
   }

   @Override
   public final void onObjectsInitialized() {
   }

   @Override
   public final void recordModified(StateObjectRef state) {
      SnapshotRoot root = Snapshots.root;
      throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
   }

   @Override
   public final SnapshotBase takeNestedSnapshot(Function1 readObserver) {
      Snapshots.validateOpen(this);
      // The nested snapshot reuses this id and invalid set, with a read observer merged from both.
      return new NestedSnapshot(this.id, this.invalid, Snapshots.mergedReadObserver(readObserver, this.readObserver, true), this);
   }

   public ReadonlySnapshot(long snapshotId, Source invalid, Function1 readObserver) {
      super(snapshotId, invalid);
      this.readObserver = readObserver;
      this.refCount = 1;
   }
}
