/*
 * Layer-3 button handler. It has the same order as the layer-0 handler: leave typhoon mode, call
 * access$6300 with 3, loadRadar, send a page view, then log a "light" beacon. The only difference
 * is that it resets the button color before leaving typhoon mode.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

class ZoomRadarActivity$18 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$18(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    this.this$0$.lightningButton.setDefaultColor();
    if (this.this$0$.typhoonMode)
      this.this$0$.hideTyphoonMode();
    ZoomRadarActivity.access$6300(this.this$0$, 3);
    this.this$0$.loadRadar();
    this.this$0$.sendPvRequest(false);
    this.this$0$.beaconer.doClickBeacon("", "zmradar", "light", "0");
  }
}
