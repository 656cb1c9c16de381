/*
 * Static helpers that always throw. checkArgument raises IllegalArgumentException, while
 * checkState and throwIllegalState raise IllegalStateException, each with the given message.
 */
package unnamed;

public abstract class Preconditions2 {
   public static final void checkArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void checkState(String message) {
      throw new IllegalStateException(message);
   }

   /**
    * The Void return type lets a call appear where an expression is expected, yet the method never
    * returns normally.
    */
   public static final Void throwIllegalState(String message) {
      throw new IllegalStateException(message);
   }
}
