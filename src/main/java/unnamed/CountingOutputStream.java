/*
 * Output sink that throws away every byte written and only adds their count to byteCount.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
   public long byteCount;

   @Override
   public final void write(int value) {
      ++this.byteCount;
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) {
      // The final sum check catches int overflow: offset 1 with length Integer.MAX_VALUE wraps
      // negative and is rejected.
      if (offset >= 0 && offset <= bytes.length && length >= 0 && offset + length <= bytes.length && offset + length >= 0) {
         this.byteCount += (long)length;
      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   @Override
   public final void write(byte[] bytes) {
      this.byteCount += (long)bytes.length;
   }
}
