/*
 * Singleton helper that opts a given view out of the platform's force-dark rendering.
 */
package unnamed;

import android.view.View;

public final class ForceDarkHelper {
   public static final ForceDarkHelper INSTANCE = new ForceDarkHelper();

   public final void disableForceDark(View wv) {
      wv.setForceDarkAllowed(false);
   }
}
