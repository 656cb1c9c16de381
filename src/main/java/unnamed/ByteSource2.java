/*
 * Declares reading from an InputStreamSource, skipping ahead by a count, and a timeout() accessor
 * returning a SeekMap.
 */
package unnamed;

import java.io.EOFException;

public interface ByteSource2 {

  long read(InputStreamSource input) throws EOFException, ParserException;

  void skip(long l);

  SeekMap timeout();

}
