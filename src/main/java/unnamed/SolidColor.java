/*
 * Brush that paints a single packed color. applyTo resets the paint alpha to 1, folds the
 * requested alpha into the color instead, and removes any shader so the plain color shows.
 * Equality and hash code depend only on the color value.
 */
package unnamed;

import android.graphics.Shader;

public final class SolidColor extends ModifierFactory {
   public final long color;

   public SolidColor(long color) {
      this.color = color;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         boolean same;
         if (other instanceof SolidColor) {
            long otherColor = ((SolidColor) other).color;
            int defaultValue = Color2.defaultValue;
            same = LongValues.areEqual(this.color, otherColor);
         } else {
            same = false;
         }

         return same;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int defaultValue = Color2.defaultValue;
      return Long.hashCode(this.color);
   }

   @Override
   public final void applyTo(float alpha, long size, PaintHolder paint) {
      paint.setAlpha(1.0F);
      long color = this.color;
      // An alpha other than 1 scales the color's own alpha, so 0.5 applied to a color with alpha
      // 0.8 gives 0.4. With alpha 1 the color is used unchanged.
      paint.setColor(alpha != 1.0F ? Color2.withAlpha(Color2.alpha(color) * alpha, color) : color);
      if ((Shader) paint.shader != null) {
         paint.setShader((Shader) null);
      }

   }

   @Override
   public final String toString() {
      return StringBuilders.concat("SolidColor(value=", Color2.toText(this.color), ")");
   }
}
