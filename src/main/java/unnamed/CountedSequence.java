/*
 * Pairs a source collection with a non-negative count and derives new sequences from it by adding
 * to the count.
 */
package unnamed;

import java.util.Iterator;

public final class CountedSequence implements ItemCollection, SplittableChannel {
   public final int count;
   public final ItemCollection source;

   public CountedSequence(ItemCollection sequence, int count) {
      super();
      // getClass() serves as a null check and throws NullPointerException when sequence is null.
      sequence.getClass();
      this.source = sequence;
      this.count = count;
      if (count < 0) {
         throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
      }
   }

   @Override
   public final ItemCollection subChannel(int i) {
      // If count + i overflows to a negative int, the result wraps this sequence with i rather
      // than the source with the sum.
      int total = this.count + i;
      return total < 0 ? (ItemCollection)(new CountedSequence((ItemCollection)this, i)) : new CountedSequence(this.source, total);
   }

   @Override
   public final Iterator iterator() {
      return new CountedIterator(this);
   }

   @Override
   public final ItemCollection take() {
      int start = this.count;
      // Covers count to count+5 of the source, e.g. count 3 gives 3..8; if that end overflows,
      // ConstrainedSequence over this is used instead.
      int end = start + 5;
      return (ItemCollection)(end < 0 ? new ConstrainedSequence((ItemCollection)this) : new RangeSequence(this.source, start, end));
   }
}
