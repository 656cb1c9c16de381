/*
 * "Now" button handler. It logs a beacon, stops the overlay animation when there is a network and
 * an overlay, stops playback, and moves the slider to nowIndex.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

import o.AppPrefs;

class ZoomRadarActivity$24 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$24(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    this.this$0$.beaconer.doClickBeacon("", "zmradar", "time", "0");
    if (AppPrefs.isNetworkAvailable(this.this$0$.getApplicationContext()) && this.this$0$.radarOverlay != null)
      this.this$0$.radarOverlay.stopAnimation();
    this.this$0$.stopPlayback();
    // Setting progress triggers the slider listener, which moves the overlay to frame 0 relative
    // to nowIndex.
    this.this$0$.radarSeekBar.setProgress(this.this$0$.nowIndex);
  }
}
