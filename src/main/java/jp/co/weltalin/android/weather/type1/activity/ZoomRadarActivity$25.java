/*
 * Typhoon detail tab handler. If the tab is already showing, it reloads the typhoon web page in
 * the existing fragment. Otherwise it opens the web view, sets radarMode to "typhoon_info", shows
 * the refresh layout and updates the tabs.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

import jp.co.weltalin.android.weather.type1.R;

import o.WebViewFragment;

class ZoomRadarActivity$25 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$25(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    // On a repeat tap no beacon is logged. If either the fragment manager or the fragment is
    // missing, nothing happens at all.
    if ("typhoon_info".equals(this.this$0$.radarMode))
    {
      if (this.this$0$.getSupportFragmentManager() != null)
      {
        WebViewFragment webViewFragment = (WebViewFragment)this.this$0$.getSupportFragmentManager().findFragmentById(R.id.typhoon_webview_fragment);
        if (webViewFragment != null)
          webViewFragment.loadUrl("https://typhoon.example/weather/jp/typhoon/", true);
      }
      return;
    }
    this.this$0$.beaconer.doClickBeacon("", "typhoon", "detail", "0");
    this.this$0$.showTyphoonWebView();
    // radarMode changes only after showTyphoonWebView returns, and updateTabs runs last so that it
    // sees the new mode.
    this.this$0$.radarMode = "typhoon_info";
    this.this$0$.typhoonRefreshLayout.setVisibility(0);
    this.this$0$.updateTabs();
  }
}
