/*
 * Serves one Bitmap: getBitmap reads the value held by the static teb, which is built from a
 * mode-9 supplier, and casts it to Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapHolder {
   public static final teb lazyBitmap;

   static {
      ValueSupplier3 supplier = new ValueSupplier3((byte)9);
      lazyBitmap = new teb(supplier);
   }

   public static final Bitmap getBitmap() {
      Object value = lazyBitmap.getValue();
      return (Bitmap)value;
   }
}
