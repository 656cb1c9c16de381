/*
 * Zoom-in button handler. It calls ˋ on the map controller's ˏˏ when that field is set. It then
 * maps the controller's ˊᐝ to an index through access$4300, adds one, and passes access$5400 of
 * that index to the controller's ˊ. Last, it resets the button color and logs a "plus" beacon.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

import jp.co.weltalin.android.maps.controller.MapController;

import o.AppPrefs;

class ZoomRadarActivity$15 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$15(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    MapController controller = this.this$0$.mapController;
    // The null check means ˋ is skipped when ˏˏ has not been set.
    if (controller.ˏˏ != null)
      controller.ˏˏ.ˋ();
    // zoomIndex is an index from access$4300, not the raw controller value. The step is applied to
    // this index, so index 4 becomes 5.
    int zoomIndex = ZoomRadarActivity.access$4300(this.this$0$.mapController.ˊᐝ);
    String tag = ZoomRadarActivity.TAG;
    AppPrefs.resetAppState();
    // one step closer than the current zoom level
    this.this$0$.mapController.ˊ(ZoomRadarActivity.access$5400(zoomIndex + 1));
    this.this$0$.zoomUpButton.setDefaultColor();
    this.this$0$.beaconer.doClickBeacon("", "zmradar", "plus", "0");
  }
}
