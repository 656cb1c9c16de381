/*
 * Wraps an input stream and adds the bytes returned by its single-byte and array reads to a public
 * counter. close does nothing, so the caller keeps ownership of the underlying stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {
   public long bytesRead;

   public CountingInputStream(InputStream in) {
      super(in);
      this.bytesRead = 0L;
   }

   // Leaves the wrapped stream open.
   @Override
   public final void close() {}

   @Override
   public final int read() throws IOException {
      int i = this.in.read();
      if (i != -1) {
         long count = this.bytesRead;
         // A negative count stops counting.
         if (count >= 0L) {
            this.bytesRead = count + 1L;
         }
      }

      return i;
   }

   @Override
   public final int read(byte[] b, int off, int len) throws IOException {
      int i = this.in.read(b, off, len);
      // Only positive results are added: -1 at end of stream and 0 leave the tally unchanged.
      if (i > 0) {
         long count = this.bytesRead;
         if (count >= 0L) {
            this.bytesRead = count + (long)i;
         }
      }

      return i;
   }
}
