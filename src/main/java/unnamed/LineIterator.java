/*
 * Iterates over the lines of the BufferedReader held in the reader's source field. It reads one
 * line ahead into pending, so hasNext() can answer without consuming a line. Once readLine returns
 * null, exhausted stops any further reads. I/O errors escape unchecked through sneakyThrow.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineIterator implements Iterator, MappedMarker {
   /**
    * Holds a line read by hasNext that next has not yet returned; it is null when nothing is
    * buffered.
    */
   public String pending;
   public boolean exhausted;
   public final FilteredList reader;

   @Override
   public final boolean hasNext() {
      try {
         String pending = this.pending;
         // Reads only when nothing is buffered, so repeated hasNext calls never skip a line.
         if (pending == null && !this.exhausted) {
            pending = ((BufferedReader)this.reader.source).readLine();
            this.pending = pending;
            if (pending == null) {
               this.exhausted = true;
            }
         }

         return pending != null;
      } catch (Throwable throwable) {
         // Iterator.hasNext cannot declare IOException, so the throwable is rethrown unchecked
         // instead of being wrapped.
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public final Object next() {
      String next;
      if (this.hasNext()) {
         String pending = this.pending;
         // Clearing the buffer makes the next hasNext call read a fresh line.
         this.pending = null;
         pending.getClass();

         next = pending;
      } else {
         MultiDelegate.throwNoSuchElement();
         next = null;
      }

      return next;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public LineIterator(FilteredList reader) {

      this.reader = reader;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
