/*
 * Share-menu handler for beacon value "3" and the package at index 2 of
 * SchemeHosts.shareAppPackages. It joins a caption and a link with a newline into one text,
 * URL-encodes that text, and passes it to shareToLine.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

import java.net.URLEncoder;

import jp.co.weltalin.android.weather.type1.R;

import o.AppPrefs;
import o.SchemeHosts;

class ZoomRadarActivity$12
  implements View.OnClickListener
{
  final ZoomRadarActivity this$0;

  ZoomRadarActivity$12(ZoomRadarActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View view)
  {
    this.this$0.beaconer.doClickBeacon("", "h_nav", "shr", "3");
    this.this$0.findViewById(R.id.share_btn_layout).setVisibility(8);
    this.this$0.shareMenuShown = false;
    ZoomRadarActivity.access$3200(this.this$0);
    String packageName = SchemeHosts.shareAppPackages[2];
    if (!AppPrefs.isAppInstalled(this.this$0.getApplicationContext(), packageName))
    {
      AppPrefs.openAppStore(this.this$0, packageName);
      return;
    }
    // In typhoon mode and layer modes 0 and 3 the caption comes first, then a "\n", then the link.
    // In any other case text stays empty.
    String text = "";
    if (this.this$0.typhoonMode)
      text = "\u53f0\u98a8\u60c5\u5831 - Example\u5929\u6c17\u30a2\u30d7\u30ea\nhttps://short.example/6MIe0F";
    else if (this.this$0.layerMode == 0)
      text = "\u96e8\u96f2\u30ec\u30fc\u30c0\u30fc - Example\u5929\u6c17\u30a2\u30d7\u30ea\nhttps://weather.example/weather/zoomradar/?" + ZoomRadarActivity.access$3300(this.this$0);
    else if (this.this$0.layerMode == 3)
      text = "\u843d\u96f7\u60c5\u5831 - Example\u5929\u6c17\u30a2\u30d7\u30ea\nhttps://weather.example/weather/lightning/";
    try
    {
      // URLEncoder encodes the text as form data, so a space becomes "+" and the newline becomes
      // "%0A". The encoding call can throw, and it shares the catch block below with shareToLine.
      this.this$0.shareToLine(URLEncoder.encode(text, "UTF-8"), false);
    }
    catch (Exception e)
    {
      AppPrefs.openAppStore(this.this$0, packageName);
    }
  }
}
