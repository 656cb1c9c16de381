/*
 * Layer-0 button handler. It leaves typhoon mode if active, resets the button color, and passes 0
 * to access$6300. Then, in this order, it reloads the radar, sends a page-view request and logs a
 * "rain" beacon.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

class ZoomRadarActivity$17 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$17(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    if (this.this$0$.typhoonMode)
      this.this$0$.hideTyphoonMode();
    this.this$0$.rainButton.setDefaultColor();
    ZoomRadarActivity.access$6300(this.this$0$, 0);
    this.this$0$.loadRadar();
    this.this$0$.sendPvRequest(false);
    this.this$0$.beaconer.doClickBeacon("", "zmradar", "rain", "0");
  }
}
