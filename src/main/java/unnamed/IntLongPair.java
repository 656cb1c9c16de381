/*
 * Immutable pair of an int number and a long timestamp.
 */
package unnamed;

public final class IntLongPair {
   public final int number;
   public final long timestamp;

   public IntLongPair(int number, long timestamp) {
      this.number = number;
      this.timestamp = timestamp;
   }
}
