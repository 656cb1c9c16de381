/*
 * Web chrome client that supplies the poster from BitmapHolder for videos without one and answers
 * geolocation prompts by host. It passes false as the retain argument, so each answer is not
 * remembered for later prompts.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import jp.co.weltalin.android.weather.util.HostWhitelist;

public final class GeolocationChromeClient extends WebChromeClient {
   @Override
   public final Bitmap getDefaultVideoPoster() {
      return BitmapHolder.getBitmap();
   }

   @Override
   public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      // Both getClass calls throw NullPointerException on a null argument before the callback is
      // invoked.
      origin.getClass();
      callback.getClass();
      // Only the service's own pages get the location; any other origin is refused.
      callback.invoke(origin, HostWhitelist.INSTANCE.isWhiteListed(Uri.parse(origin).getHost()), false);
   }
}
