/*
 * A shared m54 function object of arity one that takes an Iterable and returns its iterator().
 */
package unnamed;

public final class IterableIteratorFunction extends m54 implements c44 {
   /**
    * The constructor arguments name Iterable.iterator and its JVM signature, with flags 0.
    */
   public static final IterableIteratorFunction INSTANCE = new IterableIteratorFunction(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

   @Override
   public final Object invoke(Object target) {
      Iterable iterable = (Iterable)target;
      return iterable.iterator();
   }

   public IterableIteratorFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
