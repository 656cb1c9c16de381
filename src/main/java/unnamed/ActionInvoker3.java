/*
 * Runs one of three actions chosen by the mode byte fixed at construction, and every path returns
 * the shared n9c.a value. Mode 0 casts the arguments to a composer and a change mask and renders
 * the receiver. Any other mode reads a velocity from the first argument and launches a
 * VelocityAction on the fling controller's scope through eb5.m.
 */
package unnamed;

public final class ActionInvoker3 extends ge implements q44 {
   public final byte mode;

   public ActionInvoker3(int arity, Object receiver, Class owner, String name, String signature, int flags, byte mode) {
      super(arity, receiver, owner, name, signature, flags);
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte mode = this.mode;
      n9c unit = n9c.a;
      long velocity;
      FlingController controller;
      switch(mode) {
      case 0:
         c64 composer = (c64)first;
         int changed = ((Number)second).intValue();
         ((ComposableLambda5)this.receiver).render(changed, composer);
         return unit;
      case 1:
         velocity = ((bic)first).a;
         controller = (FlingController)this.receiver;
         // Mode 1 and the default path differ only in the kind byte given to VelocityAction, 2
         // versus 3.
         eb5.m(controller.scope.getScope(), null, null, new VelocityAction(controller, velocity, null, (byte)2), 3);
         return unit;
      default:
         velocity = ((bic)first).a;
         controller = (FlingController)this.receiver;
         eb5.m(controller.scope.getScope(), null, null, new VelocityAction(controller, velocity, null, (byte)3), 3);
         return unit;
      }
   }
}
