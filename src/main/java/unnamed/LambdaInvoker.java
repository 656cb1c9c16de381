/*
 * Function object that replays a ShowSurface call with the state, progress, time and mode it
 * captured, using the composer supplied when it is invoked.
 */
package unnamed;

public final class LambdaInvoker implements TwoArgFunction {
   public final Modifier2 state;
   public final float progress;
   public final long animationTime;
   public final int flags;
   public final byte mode;

   public LambdaInvoker(Modifier2 state, float progress, long animationTime, int flags, int mode) {
      this.state = state;
      this.progress = progress;
      this.animationTime = animationTime;
      this.flags = flags;
      // Only the low 8 bits of mode are kept.
      this.mode = (byte)mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ComposeContext composer = (ComposeContext)composerArg;
      ((Integer)changedArg).getClass();
      // changedArg is only null-checked and its value is ignored. The stored flags with bit 0 set
      // are passed through RecomposeFlags.update to form the changed mask.
      int changed = RecomposeFlags.update(this.flags | 1);
      ComposeHelpers.ShowSurface(this.state, this.progress, this.animationTime, composer, changed, this.mode);
      return UnitResult.INSTANCE;
   }
}
