/*
 * Measures text for auto-sizing at a trial font size. It swaps that size into the shared
 * AutoSizeState's style, lays out, then restores the original style. Density and font scale come
 * from the state's density.
 */
package unnamed;

public final class DensityScaledMeasurer implements DensityScale {
   public MeasureResult lastResult;
   public final AutoSizeState state;

   public DensityScaledMeasurer(AutoSizeState state) {
      this.state = state;
   }

   @Override
   public final float getFontScale() {
      DensityScale density = this.state.density;
      return density.getFontScale();
   }

   @Override
   public final float getDensity2() {
      DensityScale density = this.state.density;
      return density.getDensity2();
   }

   public final MeasureResult measure(long constraints, long fontSize) {
      AutoSizeState state = this.state;
      TextStyleSpec original = state.style;
      // An Em trial size is resolved through EmResolver against the style's current font size, and
      // the result replaces it.
      if(UnitValues.isEm(fontSize)) {
         fontSize = EmResolver.resolve(state.style.spanStyle.fontSize, fontSize);
      }

      // The style is copied only when the raw value differs, which avoids a needless copy.
      if(!UnitValues.sameRaw(fontSize, state.style.spanStyle.fontSize)) {
         state.setStyle(TextStyleSpec.copy(state.style, 0L, fontSize, null, null, 0L, 0L, null, 16777213));
      }

      if(state.lineLimit > 1) {
         constraints = state.constrainLimits(constraints, state.direction);
      }

      LayoutInfo layout = state.layoutFor(constraints, state.direction);
      MeasureResult result = this.lastResult = state.resultFor(state.direction, constraints, layout);
      // Restoring the saved style means each trial starts from the same style; only lastResult
      // keeps the trial's outcome.
      state.setStyle(original);
      return result;
   }

   @Override
   public final float spToPxScaled(long size) {
      // An Em size is scaled by the style's font size, converted through this same method. For
      // example, 1.5em against a style size that converts to 32 px gives 48 px. If the style size
      // is Em or unset, this throws.
      if(UnitValues.isEm(size)) {
         AutoSizeState state = this.state;
         if(!UnitValues.isEm(state.style.spanStyle.fontSize)) {
            if(!UnitValues.sameRaw(state.style.spanStyle.fontSize, UnitValues.UNSPECIFIED)) {
               float base = this.spToPxScaled(state.style.spanStyle.fontSize);
               return UnitValues.valueOf(size) * base;
            }
            ThrowHelper.throwIllegalState("InternalAutoSize -> toPx(): Cannot convert Em to Px when style.fontSize is not set. Please specify a font size.");
            return 0.0F;
         }
         ThrowHelper.throwIllegalState("InternalAutoSize -> toPx(): Cannot convert Em to Px when style.fontSize is Em\nDeclare the composable\'s style.fontSize with Sp units instead.");
         return 0.0F;
      }
      float px = this.spToPx(size);
      return this.getDensity2() * px;
   }
}
