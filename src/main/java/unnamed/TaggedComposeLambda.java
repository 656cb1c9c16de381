/*
 * One class covers two composable lambdas that share a callback and two suppliers. The constructor
 * sets the tag: the three-argument form gives 0 and the four-argument form gives 1. invoke
 * branches on the tag: tag 0 may skip based on the changed flags, and tag 1 always runs the other
 * content with updated flags.
 */
package unnamed;

public final class TaggedComposeLambda implements SuspendFunction2 {
   public final byte tag;
   public final Function1 callback;
   public final Supplier firstAction;
   public final Supplier secondAction;

   public TaggedComposeLambda(Function1 a, Supplier b, Supplier c) {
      super();
      this.tag = (byte)0;
      this.callback = a;
      this.firstAction = b;
      this.secondAction = c;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      Integer changed = (Integer)p2;
      switch (this.tag) {
         case 0: {
            int flags = changed;
            // Bit 0 and the low two bits of changed decide composing, e.g. flags 2 pass (0, false)
            // so the composer may skip, and flags 1 pass (1, true).
            if (composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
               ContentComposables.invoke$lambda$1(this.callback, this.firstAction, this.secondAction, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default:
            // Any tag other than 0 runs this branch and passes the flags from
            // updateChangedFlags(1) instead of the incoming ones.
            ContentComposables.invoke$lambda$3(this.callback, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
      }
   }

   /**
    * The extra int only selects this constructor, which sets tag 1.
    */
   public TaggedComposeLambda(Function1 a, Supplier b, Supplier c, int variant) {
      super();
      this.tag = (byte)1;
      this.callback = a;
      this.firstAction = b;
      this.secondAction = c;
   }
}
