/*
 * Iterator that yields no elements: hasNext returns false and next throws NoSuchElementException
 * for every kind, and EMPTY is a shared instance of kind 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EmptyIterator implements Iterator {
   public static final EmptyIterator EMPTY = new EmptyIterator((byte)0);
   public final byte kind;

   public EmptyIterator(byte kind) {
      this.kind = kind;
   }

   @Override
   public final boolean hasNext() {
      boolean result;
      switch(this.kind) {
      case 0:
         result = false;
         break;
      default:
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      switch(this.kind) {
      case 0:
         NoSuchElementException exception = new NoSuchElementException();
         throw exception;
      default:
         throw new NoSuchElementException();
      }
   }

   @Override
   public final void remove() {
      // Kind 0 answers remove with IllegalStateException, the exception Iterator uses before next
      // has succeeded; any other kind throws UnsupportedOperationException.
      switch(this.kind) {
      case 0:
         IllegalStateException exception = new IllegalStateException();
         throw exception;
      default:
         throw new UnsupportedOperationException();
      }
   }
}
