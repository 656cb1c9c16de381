/*
 * Abstract base declaring a(SizeContext) and a protected int memoizedHashCode for subclasses.
 */
package unnamed;

public abstract class k2 {
   protected int memoizedHashCode;

   public abstract int a(SizeContext context);
}
