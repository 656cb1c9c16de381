/*
 * Draws its tag into the composer passed as the first argument. Kind 0 goes through
 * TextBlocks.draw and any other kind through KeyUtils.render, each given the stored flags with bit
 * 0 set and passed through ChangeFlags.update. The Integer second argument is only null-checked,
 * and Unit is returned.
 */
package unnamed;

public final class ActionInvoker2 implements SuspendFunction2 {
   public final byte mode;
   public final String tag;
   public final int flags;

   public ActionInvoker2(byte mode, int flags, String tag) {
      this.mode = mode;
      this.tag = tag;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      byte mode = this.mode;
      UnitValue unit = UnitValue.instance;
      int flags = this.flags;
      String tag = this.tag;
      UiComposer composer = (UiComposer) p1;
      ((Integer) p2).getClass();
      switch (mode) {
      case 0:
         int changed = ChangeFlags.update(flags | 1);
         TextBlocks.draw(tag, composer, changed);
         return unit;
      default:
         KeyUtils.render(tag, composer, ChangeFlags.update(flags | 1));
         return unit;
      }
   }
}
