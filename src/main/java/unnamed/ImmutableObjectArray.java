/*
 * Immutable list view over an Object array that the constructor stores without copying, so a
 * caller must not change the array afterwards; array() hands out that same array.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectArray extends ImmutableListBase {
   /**
    * Shared empty instance. EMPTY_ITERATOR starts at position 0 over it and must stay declared
    * after EMPTY, because static fields initialize in textual order.
    */
   public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(new Object[0]);
   public static final ElementIterator EMPTY_ITERATOR = new ElementIterator(ImmutableObjectArray.EMPTY, 0);
   public final transient Object[] elements;

   public ImmutableObjectArray(Object[] elements) {
      super();
      this.elements = elements;
   }

   @Override
   public final Object[] array() {
      return this.elements;
   }

   @Override
   public final int arrayStart() {
      return 0;
   }

   @Override
   public final int arrayEnd() {
      return 0;
   }

   @Override
   public final Object get(int index) {
      IndexChecks.checkElementIndex(index, 0);
      Object result = this.elements[index];
      Objects.requireNonNull(result);
      return result;
   }

   @Override
   public final int copyInto(Object[] dst) {
      System.arraycopy(this.elements, 0, dst, 0, 0);
      return 0;
   }

   @Override
   public final int size() {
      return 0;
   }
}
