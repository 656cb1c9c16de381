/*
 * Corner size fixed at a number of pixels: a returns pixels whatever bounds it gets. Sizes are
 * equal when their pixel values compare equal with ==, and toString gives forms like 12.0px.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PixelSize implements CornerSize {
   public final float pixels;

   public PixelSize(float pixels) {
      this.pixels = pixels;
   }

   @Override
   public final float a(RectF bounds) {
      return this.pixels;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PixelSize)) {
         return false;
      } else {
         PixelSize otherCornerSize = (PixelSize)o;
         return this.pixels == otherCornerSize.pixels;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.pixels});
   }

   @Override
   public final String toString() {
      return this.pixels + "px";
   }
}
