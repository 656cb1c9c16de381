/*
 * Refuses each stream by closing it with REFUSED_STREAM and a null second argument.
 */
package unnamed;

public final class StreamRefuser extends StreamRefuserBase {
   @Override
   public final void refuseStream(Stream stream) {
      stream.close(StreamErrorCode.REFUSED_STREAM, null);
   }
}
