/*
 * Zoom-out button handler that matches ZoomRadarActivity$15 except that it subtracts one from the
 * index and logs a "minus" beacon. It calls ˋ on ˏˏ when set, converts ˊᐝ through access$4300 and
 * passes access$5400 of the lower index to the controller's ˊ.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

import jp.co.weltalin.android.maps.controller.MapController;

import o.AppPrefs;

class ZoomRadarActivity$16 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$16(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    MapController controller = this.this$0$.mapController;
    if (controller.ˏˏ != null)
      controller.ˏˏ.ˋ();
    // Index 4 becomes 3 here. This handler applies no lower bound itself, so access$5400 receives
    // whatever zoomIndex - 1 works out to.
    int zoomIndex = ZoomRadarActivity.access$4300(this.this$0$.mapController.ˊᐝ);
    String tag = ZoomRadarActivity.TAG;
    AppPrefs.resetAppState();
    // one step farther than the current zoom level
    this.this$0$.mapController.ˊ(ZoomRadarActivity.access$5400(zoomIndex - 1));
    this.this$0$.zoomDownButton.setDefaultColor();
    this.this$0$.beaconer.doClickBeacon("", "zmradar", "minus", "0");
  }
}
