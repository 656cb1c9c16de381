/*
 * Handles a click by sending a click beacon through the activity's beaconer and only then
 * finishing the activity.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

/** クリック時に画面を閉じる */
class BackClickListener implements View.OnClickListener {
	final ZoomRadarActivity activity;
	BackClickListener(ZoomRadarActivity zoomRadarActivity) {
		activity = zoomRadarActivity;
	}
	@Override
	public void onClick(View arg0) {
		activity.beaconer.doClickBeacon("", "h_nav", "cls", "0");
		activity.finish();
	}
}
