/*
 * Typhoon 3-day tab handler. A tap while already in "typhoon" mode only calls access$3800 with
 * true. Otherwise it leaves the detail view if needed, sets the overlay period to "3days", and
 * sets radarMode to "typhoon" before refreshing the tabs.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

class ZoomRadarActivity$26 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$26(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    if ("typhoon".equals(this.this$0$.radarMode))
    {
      ZoomRadarActivity.access$3800(this.this$0$, true);
      return;
    }
    this.this$0$.beaconer.doClickBeacon("", "typhoon", "3days", "0");
    // Leaving "typhoon_info" puts back the saved contentLayoutParams and hides the refresh layout
    // that ZoomRadarActivity$25 showed.
    if ("typhoon_info".equals(this.this$0$.radarMode))
    {
      this.this$0$.contentLayout.setLayoutParams(this.this$0$.contentLayoutParams);
      this.this$0$.typhoonRefreshLayout.setVisibility(8);
    }
    this.this$0$.radarMode = "typhoon";
    this.this$0$.typhoonOverlay.setPeriod("3days");
    // The overlay is added and then removed straight away, after its period has been set.
    this.this$0$.mapView.addOverlay(this.this$0$.typhoonOverlay);
    this.this$0$.mapView.removeOverlay(this.this$0$.typhoonOverlay);
    ZoomRadarActivity.access$3800(this.this$0$, false);
    this.this$0$.updateTabs();
  }
}
