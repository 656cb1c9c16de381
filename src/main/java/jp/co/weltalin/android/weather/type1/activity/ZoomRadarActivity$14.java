/*
 * "Current location" button handler. It logs a beacon, resets the button's color, and asks for
 * geolocation only when checkLocationPermission returns false.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

class ZoomRadarActivity$14 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$14(ZoomRadarActivity activity)
  {
    // activity.super() ties the inner ZoomRadarOnClickListener superclass to this activity, and
    // every override calls super.onClick first.
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    this.this$0$.beaconer.doClickBeacon("", "zmradar", "here", "0");
    this.this$0$.locationButton.setDefaultColor();
    if (!this.this$0$.checkLocationPermission())
      this.this$0$.requestGeoLocation();
  }
}
