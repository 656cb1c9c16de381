/*
 * Captures the arguments of a TintedIcon call. When invoked with a Composer, it calls
 * Helpers.TintedIcon again with those same arguments, so the icon can be composed again on its
 * own.
 */
package unnamed;

public final class ContentLambda5 implements SuspendFunction2 {
   public final SuspendFunction1 function;
   public final boolean enabled;
   public final long tint;
   public final TintSpec tintSpec;
   public final ValueProvider onClick;
   public final IconContent icon;
   /**
    * Changed-flags bitmask from the original call; it is adjusted before each reuse.
    */
   public final int changed;

   public ContentLambda5(final SuspendFunction1 function, final boolean enabled, final long tint, final TintSpec tintSpec, final ValueProvider onClick, final IconContent icon, final int changed) {
      this.function = function;
      this.enabled = enabled;
      this.tint = tint;
      this.tintSpec = tintSpec;
      this.onClick = onClick;
      this.icon = icon;
      this.changed = changed;
   }

   @Override
   public Object invoke(final Object o, final Object o2) {
      final Composer composer = (Composer)o;
      ((Integer)o2).getClass();
      // Sets bit 0, which Compose uses to force the re-invoked call to recompose, before the flags
      // pass through updateChangedFlags.
      final int updateChangedFlags = Boxing.updateChangedFlags(this.changed | 0x1);
      Helpers.TintedIcon(this.function, this.enabled, this.tint, this.tintSpec, this.onClick, this.icon, composer, updateChangedFlags);
      return Unit.INSTANCE;
   }
}
