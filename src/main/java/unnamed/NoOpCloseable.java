/*
 * A shared AutoCloseable whose close() does nothing, usable wherever a closeable is needed but
 * nothing must be released.
 */
package unnamed;

public final class NoOpCloseable implements AutoCloseable {
   public static final NoOpCloseable NO_OP = new NoOpCloseable();

   @Override
   public final void close() {
   }
}
