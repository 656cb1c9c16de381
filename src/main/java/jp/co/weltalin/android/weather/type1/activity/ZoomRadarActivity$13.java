/*
 * Tap handler that does nothing until geoLocationRequested is set. After that it logs a "loginnav"
 * beacon and calls access$4800.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

class ZoomRadarActivity$13
  implements View.OnClickListener
{
  final ZoomRadarActivity this$0;

  ZoomRadarActivity$13(ZoomRadarActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View view)
  {
    if (!this.this$0.geoLocationRequested)
      return;
    this.this$0.beaconer.doClickBeacon("", "zmradar", "loginnav", "0");
    ZoomRadarActivity.access$4800(this.this$0);
  }
}
