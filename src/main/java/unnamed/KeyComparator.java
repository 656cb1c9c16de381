/*
 * Compares two SortItem objects by the Integer that keyFunction.keyOf returns for each one's
 * sortKey; order picks the direction.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
   public final byte order;
   public final PrefStore keyFunction;

   public KeyComparator(PrefStore keyFunction, byte order) {
      this.order = order;
      this.keyFunction = keyFunction;
   }

   @Override
   public final int compare(Object leftIn, Object rightIn) {
      Integer first;
      Integer second;
      // Orders 0 and 1 compare left against right, giving ascending order; 2 and any other value
      // swap the operands for descending. With keys 3 and 5, order 0 returns a negative number and
      // order 2 a positive one.
      switch(this.order) {
      case 0:
         first = this.keyFunction.keyOf(((SortItem)leftIn).sortKey);
         second = this.keyFunction.keyOf(((SortItem)rightIn).sortKey);
         return first.compareTo(second);
      case 1:
         first = this.keyFunction.keyOf(((SortItem)leftIn).sortKey);
         second = this.keyFunction.keyOf(((SortItem)rightIn).sortKey);
         return first.compareTo(second);
      case 2:
         first = this.keyFunction.keyOf(((SortItem)rightIn).sortKey);
         second = this.keyFunction.keyOf(((SortItem)leftIn).sortKey);
         return first.compareTo(second);
      default:
         first = this.keyFunction.keyOf(((SortItem)rightIn).sortKey);
         second = this.keyFunction.keyOf(((SortItem)leftIn).sortKey);
         return first.compareTo(second);
      }
   }
}
