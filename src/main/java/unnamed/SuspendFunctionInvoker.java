/*
 * Renders one of three row components into the composer given as the first argument: kind 0
 * ItemLabelWithIcon, kind 1 SwitchRow, and any other kind ToggleSection. Each receives the stored
 * flag, block and scope together with ChangeFlags.update(1). The second argument must be a
 * non-null Integer and is otherwise unused, and Unit is returned.
 */
package unnamed;

public final class SuspendFunctionInvoker implements SuspendFunction2 {
   public final byte kind;
   public final boolean flag;
   public final Invokable0 block;
   public final Modifier2 scope;

   public SuspendFunctionInvoker(boolean flag, Invokable0 block, Modifier2 scope, int flags, byte kind) {
      this.kind = kind;
      this.flag = flag;
      this.block = block;
      this.scope = scope;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      byte kind = this.kind;
      UnitValue unit = UnitValue.instance;
      Modifier2 scope = this.scope;
      Invokable0 block = this.block;
      boolean flag = this.flag;
      UiComposer composer = (UiComposer) p1;
      ((Integer) p2).getClass();
      switch(kind) {
      case 0:
         int changed = ChangeFlags.update(1);
         ComposeUtils2.ItemLabelWithIcon(flag, block, scope, composer, changed);
         return unit;
      default:
         if (kind != 1) {
            int toggleChanged = ChangeFlags.update(1);
            SharedUiUtils.ToggleSection(flag, block, scope, composer, toggleChanged);
            return unit;
         } else {
            int switchChanged = ChangeFlags.update(1);
            SharedUiUtils.SwitchRow(flag, block, scope, composer, switchChanged);
            return unit;
         }
      }
   }
}
