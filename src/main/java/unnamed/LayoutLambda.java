/*
 * Deferred call that captures twelve rendering arguments when constructed. When invoked with a
 * Composer, it passes them unchanged to DurationFormatter.render along with that composer and
 * always returns Unit.
 */
package unnamed;

public final class LayoutLambda implements SuspendFunction2 {
   public final LayoutScope scope;
   public final PlayerState state;
   public final MapView2 density;
   public final int flags;
   public final LayoutModifiers modifiers;
   public final Supplier enterSpec;
   public final Supplier exitSpec;
   public final Supplier changeSpec;
   public final Function1 enterTransition;
   public final Function1 exitTransition;
   public final Function1 changeTransition;
   public final Modifier2 finishTransition;

   public LayoutLambda(LayoutScope scope, PlayerState state, MapView2 density, int flags, LayoutModifiers modifiers, Supplier enterSpec, Supplier exitSpec, Supplier changeSpec, Function1 enterTransition, Function1 exitTransition, Function1 changeTransition, Modifier2 finishTransition, int changedFlags) {
      this.scope = scope;
      this.state = state;
      this.density = density;
      this.flags = flags;
      this.modifiers = modifiers;
      this.enterSpec = enterSpec;
      this.exitSpec = exitSpec;
      this.changeSpec = changeSpec;
      this.enterTransition = enterTransition;
      this.exitTransition = exitTransition;
      this.changeTransition = changeTransition;
      this.finishTransition = finishTransition;
   }

   public final Object invoke(Object composerValue, Object changedValue) {
      Composer composer = (Composer)composerValue;
      ((Integer)changedValue).getClass();
      // The flags passed on come from updateChangedFlags(1), not from the second argument; that
      // argument is only null-checked, and a null throws NullPointerException.
      int changed = Boxing.updateChangedFlags(1);
      // The argument order must match render's parameters, because several neighbours share a
      // type, such as the three Supplier and three Function1 values.
      DurationFormatter.render(this.scope, this.state, this.density, this.flags, this.modifiers, this.enterSpec, this.exitSpec, this.changeSpec, this.enterTransition, this.exitTransition, this.changeTransition, this.finishTransition, composer, changed);
      return Unit.INSTANCE;
   }
}
