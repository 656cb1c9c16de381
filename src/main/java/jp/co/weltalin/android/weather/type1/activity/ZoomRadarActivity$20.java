/*
 * Layer-2 button handler. It resets the button color, leaves typhoon mode if active, and calls
 * access$6300 with 2. It then reloads the radar, sends a page view and logs an "scover" beacon.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

class ZoomRadarActivity$20 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$20(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    this.this$0$.snowcoverButton.setDefaultColor();
    if (this.this$0$.typhoonMode)
      this.this$0$.hideTyphoonMode();
    ZoomRadarActivity.access$6300(this.this$0$, 2);
    this.this$0$.loadRadar();
    this.this$0$.sendPvRequest(false);
    this.this$0$.beaconer.doClickBeacon("", "zmradar", "scover", "0");
  }
}
