/*
 * Throwable whose volatile int field is reached through a field offset, looked up once with
 * UnsafeAccess.UNSAFE when the class loads.
 */
package unnamed;

public final class ResumableFailure extends ThrowableBase {
   public static final long resumedOffset;
   private volatile int _resumed$volatile;

   public ResumableFailure(Throwable cause, boolean noStackTrace) {
      super(cause, noStackTrace);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so a checked exception passes through without a
      // throws clause.
      throw (T) thrown;
   }

   static {
      try {
         resumedOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ResumableFailure.class.getDeclaredField("_resumed$volatile"));
      } catch (Throwable error) {
         // Writing throw makes the catch never complete normally, so resumedOffset counts as
         // definitely assigned.
         throw rethrow(error);
      }
   }
}
