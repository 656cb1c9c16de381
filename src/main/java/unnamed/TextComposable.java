/*
 * Draws an icon loaded from resId with its label and modifier through IconWithLabel, and skips
 * recomposition when the flags and the composer allow it.
 */
package unnamed;

public final class TextComposable implements SuspendFunction2 {
   public final String label;
   public final Modifier2 modifier;
   public final int resId;

   public TextComposable(int resId, String label, Modifier2 modifier) {
      super();
      this.resId = resId;
      this.label = label;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      // Skips only when the low two bits of changed are 2 and the composer is skipping, e.g. flags
      // 2 while skipping jump to the group end, and flags 0 always draw.
      if ((((Number)p2).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         WeatherUiUtilKt.IconWithLabel(ResourceLoader.loadPainter(resId, composer, 0), label, this.modifier, null, null, 0.0F, null, composer, 0, 120);
      }

      return Unit.INSTANCE;
   }
}
