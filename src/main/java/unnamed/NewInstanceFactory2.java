/*
 * Function reference to DefaultInstance's no-argument constructor: each invoke returns a new
 * DefaultInstance, and INSTANCE holds one shared reference.
 */
package unnamed;

public final class NewInstanceFactory2 extends FunctionReference implements Supplier {
   public static final NewInstanceFactory2 INSTANCE = new NewInstanceFactory2(0, DefaultInstance.class, "<init>", "<init>()V", 0);

   @Override
   public final Object invoke() {
      return new DefaultInstance();
   }

   public NewInstanceFactory2(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
