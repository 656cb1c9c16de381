/*
 * Shared empty collection: iteration uses NoElementIterator.INSTANCE, and subChannel, whatever the
 * capacity, and take both return this same INSTANCE.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable2 implements ItemCollection, SplittableChannel {
   public static final EmptyIterable2 INSTANCE = new EmptyIterable2();

   @Override
   public ItemCollection subChannel(int capacity) {
      return INSTANCE;
   }

   @Override
   public Iterator iterator() {
      return NoElementIterator.INSTANCE;
   }

   @Override
   public ItemCollection take() {
      return INSTANCE;
   }
}
