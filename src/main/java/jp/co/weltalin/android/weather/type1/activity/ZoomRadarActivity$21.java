/*
 * Typhoon button handler. It turns typhoonMode on, stops playback, and with a network present
 * shows the typhoon view and reloads the radar. If the network is unavailable, it shows an error
 * toast and turns typhoonMode back off.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;
import android.widget.Toast;

import java.util.Arrays;

import jp.co.weltalin.android.weather.type1.R;

import o.AppPrefs;
import o.SchemeHosts;

class ZoomRadarActivity$21 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$21(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    this.this$0$.typhoonMode = true;
    this.this$0$.typhoonButton.setDefaultColor();
    // A radarMode that is not listed in SchemeHosts.radarModes is replaced with "typhoon". A mode
    // already in the list, such as a 5-day view, is kept.
    if (!Arrays.asList(SchemeHosts.radarModes).contains(this.this$0$.radarMode))
      this.this$0$.radarMode = "typhoon";
    this.this$0$.stopPlayback();
    // typhoonMode was already set to true above, so the offline branch must clear it again before
    // returning.
    if (!AppPrefs.isNetworkAvailable(this.this$0$.getApplicationContext()))
    {
      Toast toast = Toast.makeText(this.this$0$, this.this$0$.getResources().getString(R.string.typhoon_error_message), 1);
      // Gravity 80 is BOTTOM, so the toast sits 350 px above the bottom edge. Duration 1 is
      // LENGTH_LONG.
      toast.setGravity(80, 0, 350);
      toast.show();
      AppPrefs.resetAppState();
      this.this$0$.typhoonMode = false;
      return;
    }
    ZoomRadarActivity.access$3800(this.this$0$, false);
    this.this$0$.showTyphoonMode();
    this.this$0$.loadRadar();
    this.this$0$.sendPvRequest(false);
    this.this$0$.beaconer.doClickBeacon("", "zmradar", "typhoon", "0");
  }
}
