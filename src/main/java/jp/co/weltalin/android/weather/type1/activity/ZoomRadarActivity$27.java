/*
 * Typhoon 5-day tab handler. It has the same flow as the 3-day handler, but uses mode "typhoon5"
 * and period "5days". It first requires typhoonInfo to report a 5-day forecast, and shows a
 * no-data toast when it does not.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;
import android.widget.Toast;

import jp.co.weltalin.android.weather.type1.R;

import o.AppPrefs;

class ZoomRadarActivity$27 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$27(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    // A repeat tap only calls access$3800 with true, and it also skips the beacon.
    if ("typhoon5".equals(this.this$0$.radarMode))
    {
      ZoomRadarActivity.access$3800(this.this$0$, true);
      return;
    }
    this.this$0$.beaconer.doClickBeacon("", "typhoon", "5days", "0");
    // The 5-day view opens only when typhoonInfo exists and getEntireForecast5Days returns exactly
    // 1. Any other value, or a null typhoonInfo, shows the toast and leaves radarMode as it was.
    if ((this.this$0$.typhoonInfo == null) || (this.this$0$.typhoonInfo.getEntireForecast5Days() != 1))
    {
      Toast toast = Toast.makeText(this.this$0$, this.this$0$.getString(R.string.typhoon_five_no_data), 1);
      toast.setGravity(80, 0, 350);
      toast.show();
      AppPrefs.resetAppState();
      return;
    }
    // The detail-view layout is undone here, after the data check, so a tap with no data leaves
    // the detail view open.
    if ("typhoon_info".equals(this.this$0$.radarMode))
    {
      this.this$0$.contentLayout.setLayoutParams(this.this$0$.contentLayoutParams);
      this.this$0$.typhoonRefreshLayout.setVisibility(8);
    }
    this.this$0$.radarMode = "typhoon5";
    this.this$0$.typhoonOverlay.setPeriod("5days");
    this.this$0$.mapView.addOverlay(this.this$0$.typhoonOverlay);
    this.this$0$.mapView.removeOverlay(this.this$0$.typhoonOverlay);
    ZoomRadarActivity.access$3800(this.this$0$, false);
    this.this$0$.updateTabs();
  }
}
