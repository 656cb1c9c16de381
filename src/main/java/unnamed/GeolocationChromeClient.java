package unnamed;

import android.graphics.Bitmap;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

public final class GeolocationChromeClient extends WebChromeClient {
   @Override
   public final Bitmap getDefaultVideoPoster() {
      return BitmapHolder.getBitmap();
   }

   @Override
   public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      origin.getClass();
      callback.getClass();
      callback.invoke(origin, true, false);
   }
}
