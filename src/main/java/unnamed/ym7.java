/*
 * Every default does nothing: the long methods return 0 and the others return bic(0L), so
 * implementers override only what they need.
 */
package unnamed;

public interface ym7 {
   default long G(int mode, long offset) {
      return 0L;
   }

   default long h0(int mode, long first, long second) {
      return 0L;
   }

   default Object n0(long velocity, uw1 continuation) {
      return new bic(0L);
   }

   default Object r(long first, long second, uw1 continuation) {
      return new bic(0L);
   }
}
