/*
 * Supplier that, when invoked, passes the value now held in a ValueHolder to a callback and
 * returns Unit; the kind byte picks the branch.
 */
package unnamed;

public final class ByteSwitchCallback implements Supplier {
   public final byte kind;
   public final Function1 callback;
   public final ValueHolder payload;

   public ByteSwitchCallback(Function1 callback, ValueHolder payload, byte kind) {
      this.kind = kind;
      this.callback = callback;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      // payload.value is read at call time, not when the supplier was built, so later changes to
      // the holder are seen.
      ValueHolder payload = this.payload;
      Function1 callback = this.callback;
      switch (kind) {
         case 0:
            callback.invoke(payload.value);
            break;
         case 1:
            callback.invoke(payload.value);
            break;
         default:
            callback.invoke(payload.value);
      }

      return unit;
   }
}
