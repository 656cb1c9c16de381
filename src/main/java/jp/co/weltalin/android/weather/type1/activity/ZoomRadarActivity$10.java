/*
 * Handles a tap on one share-menu entry. It logs a "shr"/"1" click beacon, hides share_btn_layout,
 * clears shareMenuShown and calls access$3200. It then checks the share app named at index 1 of
 * SchemeHosts.shareAppPackages and sends the activity's shareText a caption and a link chosen from
 * typhoonMode and layerMode.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

import jp.co.weltalin.android.weather.type1.R;

import o.AppPrefs;
import o.SchemeHosts;

class ZoomRadarActivity$10
  implements View.OnClickListener
{
  final ZoomRadarActivity this$0;

  ZoomRadarActivity$10(ZoomRadarActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View view)
  {
    this.this$0.beaconer.doClickBeacon("", "h_nav", "shr", "1");
    this.this$0.findViewById(R.id.share_btn_layout).setVisibility(8);
    this.this$0.shareMenuShown = false;
    ZoomRadarActivity.access$3200(this.this$0);
    String packageName = SchemeHosts.shareAppPackages[1];
    // When that package is not installed, the user is sent to its store page and nothing is
    // shared.
    if (!AppPrefs.isAppInstalled(this.this$0.getApplicationContext(), packageName))
    {
      AppPrefs.openAppStore(this.this$0, packageName);
      return;
    }
    StringBuilder builder = new StringBuilder();
    String message = "";
    // typhoonMode is checked before layerMode. When neither typhoon mode nor layer mode 0 or 3
    // applies, both the message and the link stay empty strings and are still passed to shareText.
    if (this.this$0.typhoonMode)
    {
      builder.append("https://short.example/6MIe0F");
      message = "\u53f0\u98a8\u60c5\u5831 - Example\u5929\u6c17\u30a2\u30d7\u30ea #\u30b5\u30f3\u30d7\u30eb\u5929\u6c17";
    }
    else if (this.this$0.layerMode == 0)
    {
      builder.append("https://weather.example/weather/zoomradar/?");
      // Only layer mode 0 adds a query string, built by access$3300, after the base link.
      builder.append(ZoomRadarActivity.access$3300(this.this$0));
      message = "\u96e8\u96f2\u30ec\u30fc\u30c0\u30fc - Example\u5929\u6c17\u30a2\u30d7\u30ea #\u30b5\u30f3\u30d7\u30eb\u5929\u6c17 #\u96e8\u96f2\u30ec\u30fc\u30c0\u30fc";
    }
    else if (this.this$0.layerMode == 3)
    {
      builder.append("https://weather.example/weather/lightning/");
      message = "\u843d\u96f7\u60c5\u5831 - Example\u5929\u6c17\u30a2\u30d7\u30ea #\u30b5\u30f3\u30d7\u30eb\u5929\u6c17 #\u96f7\u30ec\u30fc\u30c0\u30fc";
    }
    try
    {
      this.this$0.shareText(message, builder.toString());
    }
    catch (Exception e)
    {
      // Any exception thrown while sharing is handled by opening the store page for the same
      // package.
      AppPrefs.openAppStore(this.this$0, packageName);
    }
  }
}
