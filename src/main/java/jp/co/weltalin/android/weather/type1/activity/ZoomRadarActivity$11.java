/*
 * Share-menu handler that matches ZoomRadarActivity$10 step for step, but logs beacon value "2"
 * and checks the package at index 0 of SchemeHosts.shareAppPackages. It passes only a link, with
 * no caption, to shareToFacebook.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

import jp.co.weltalin.android.weather.type1.R;

import o.AppPrefs;
import o.SchemeHosts;

class ZoomRadarActivity$11
  implements View.OnClickListener
{
  final ZoomRadarActivity this$0;

  ZoomRadarActivity$11(ZoomRadarActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View view)
  {
    this.this$0.beaconer.doClickBeacon("", "h_nav", "shr", "2");
    this.this$0.findViewById(R.id.share_btn_layout).setVisibility(8);
    this.this$0.shareMenuShown = false;
    ZoomRadarActivity.access$3200(this.this$0);
    String packageName = SchemeHosts.shareAppPackages[0];
    if (!AppPrefs.isAppInstalled(this.this$0.getApplicationContext(), packageName))
    {
      AppPrefs.openAppStore(this.this$0, packageName);
      return;
    }
    // url starts as null and stays null when typhoon mode is off and layerMode is neither 0 nor 3,
    // so null is what gets passed on.
    String url = null;
    if (this.this$0.typhoonMode)
      url = "https://short.example/6MIe0F";
    else if (this.this$0.layerMode == 0)
      url = "https://weather.example/weather/zoomradar/?" + ZoomRadarActivity.access$3300(this.this$0);
    else if (this.this$0.layerMode == 3)
      url = "https://weather.example/weather/lightning/";
    try
    {
      this.this$0.shareToFacebook(url);
    }
    catch (Exception e)
    {
      // Any exception from shareToFacebook makes the handler open the store page for the index-0
      // package.
      AppPrefs.openAppStore(this.this$0, packageName);
    }
  }
}
