/*
 * Immutable collection holding exactly one element. Its size is always 1, and its iterators, list
 * form, hash and text form are all built from that element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonCollection extends FixedCollection {
   public final transient Object element;

   public SingletonCollection(Object element) {
      this.element = element;
   }

   @Override
   public final int copyIntoArray(Object[] array) {
      // The array needs room for at least one slot, and the return value is the number of elements
      // written.
      array[0] = this.element;
      return 1;
   }

   @Override
   public final boolean contains(Object o) {
      // Calls equals on the stored element, so for a non-null element contains(null) is false.
      return this.element.equals(o);
   }

   @Override
   public final ReadOnlyIterator listIterator() {
      SingleElementIterator iterator = new SingleElementIterator(this.element);
      return iterator;
   }

   @Override
   public final int hashCode() {
      return this.element.hashCode();
   }

   @Override
   public final Iterator iterator() {
      SingleElementIterator iterator = new SingleElementIterator(this.element);
      return iterator;
   }

   @Override
   public final FixedList asList() {
      Object[] elements = new Object[]{this.element};

      for(int index = 0; index < 1; ++index) {
         FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
         // The list form rejects a null element with a NullPointerException whose message is built
         // from index 0.
         if(elements[index] == null) {
            ThrowHelpers.throwNullPointer(StringFormat.withPrefix(index, "at index "));
            return null;
         }
      }

      return FixedList.fromArray(1, elements);
   }

   @Override
   public final int size() {
      return 1;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("[");
      builder.append(this.element.toString());
      builder.append(']');
      return builder.toString();
   }
}
