/*
 * Comparator that uses a delegate first and, when the delegate reports a tie, orders PairKey
 * elements by index.
 */
package unnamed;

import java.util.Comparator;

public final class TieBreakingComparator implements Comparator {
   public final SelectorComparator delegate;

   public TieBreakingComparator(SelectorComparator delegate) {
      this.delegate = delegate;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Example: if the delegate returns 0 for keys with index 2 and 5, the result is negative, so
      // index 2 sorts first.
      int result = this.delegate.compare(first, second);
      if(result != 0) {
         return result;
      } else {
         // equal elements keep their index order
         return ((Comparable)Integer.valueOf(((PairKey)first).index)).compareTo(Integer.valueOf(((PairKey)second).index));
      }
   }
}
