/*
 * Walks a ReferenceMap by slot index and returns itself from each next() call as the current
 * Map.Entry, so getKey, getValue, setValue, hashCode and equals all read the slot at index. The
 * entryValid flag guards every entry accessor. It is set by next() and cleared by remove(), so
 * those accessors raise a state error before the first next() and again straight after a remove().
 * remove() moves both index and endIndex back by one, which keeps the cursor in step with a
 * container that has one fewer element.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ContainerEntryIterator implements Iterator, Map.Entry {
   public final ReferenceMap container;
   /**
    * The last index that may be visited, inclusive; it starts at size - 1.
    */
   public int endIndex;
   /**
    * Starts at -1 so that the first next() moves it to slot 0.
    */
   public int index;
   public boolean entryValid;

   @Override
   public final Object getKey() {
      if (this.entryValid) {
            return this.container.keyAt(this.index);
      } else {
          ThrowHelper.stateError("This container does not support retaining Map.Entry objects");
          return null;
      }
   }

   @Override
   public final Object getValue() {
      if (this.entryValid) {
          return this.container.valueAt(this.index);
      } else {
          ThrowHelper.stateError("This container does not support retaining Map.Entry objects");
          return null;
      }
   }

   @Override
   public final Object setValue(Object newValue) {
      if (this.entryValid) {
          return this.container.setValueAt(this.index, newValue);
      } else {
          ThrowHelper.stateError("This container does not support retaining Map.Entry objects");
          return null;
      }
   }

   @Override
   public final boolean hasNext() {
      // A strict less-than is correct because next() increments before the entry is read; with
      // size 3, endIndex is 2 and the calls yield indexes 0, 1 and 2.
      return this.index < this.endIndex;
   }

   @Override
   public final Object next() {
      Object next;
      if (this.hasNext()) {
         ++this.index;
         this.entryValid = true;
         // The iterator itself is the entry, so a caller that keeps it across next() calls sees
         // the new slot's data, not the slot it first read.
         next = this;
      } else {
         MultiDelegate.throwNoSuchElement();
         next = null;
      }

      return next;
   }

   @Override
   public final void remove() {
      if (this.entryValid) {
               // After removeAt, the index and the bound both drop by one, so the next next()
               // returns to the same index. Clearing entryValid blocks a second remove, or any
               // entry read, until next() runs again.
               this.container.removeAt(this.index);
            --this.index;
            --this.endIndex;
            this.entryValid = false;
      } else {
          MultiDelegate.throwIllegalState();
      }
   }

   @Override
   public final int hashCode() {
      if (this.entryValid) {
            ReferenceMap container = this.container;
            int position = this.index;
            Object key = container.keyAt(position);
            container = this.container;
            position = this.index;
            Object value = container.valueAt(position);
						int none = 0;
						// Follows the Map.Entry hash rule: key hash XOR value hash, with a null
						// key or value counting as 0.
						return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : none);
      } else {
          ThrowHelper.stateError("This container does not support retaining Map.Entry objects");
          return 0;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this.entryValid) {
               // Matches only another Map.Entry whose key and value are both equal under
               // null-aware comparison; any other object is unequal.
               if (other instanceof Map.Entry) {
                  Map.Entry entry = (Map.Entry) other;
                  Object otherKey = entry.getKey();
                    ReferenceMap container = this.container;
                    int position = this.index;
                    if (RuntimeHelpers.areEqual(otherKey, container.keyAt(position))) {
                      Object otherValue = entry.getValue();
                        Object value = this.container.valueAt(this.index);
                      if (RuntimeHelpers.areEqual(otherValue, value)) {
												return true;
                      }
                  }

						return false;
               } else {
                  return false;
               }
      } else {
          ThrowHelper.stateError("This container does not support retaining Map.Entry objects");
          return false;
      }
   }

   @Override
   public final String toString() {
      // Goes through getKey and getValue, so it raises the same state error when no entry is
      // current.
      String key = String.valueOf(this.getKey());
      String value = String.valueOf(this.getValue());
      return StringBuilders.concat(key, "=", value);
   }

   public ContainerEntryIterator(ReferenceMap container) {

      this.container = container;
      this.endIndex = this.container.size - 1;
      this.index = -1;
   }
}
