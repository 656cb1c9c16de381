/*
 * Shows or hides the share button layout, using the activity's shareMenuShown flag as the current
 * state, and sends a click beacon only when opening it.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;

import jp.co.weltalin.android.weather.type1.R;

/** シェアボタン群の表示切替 */
class ShareToggleClickListener implements View.OnClickListener {
	final ZoomRadarActivity activity;
	ShareToggleClickListener(ZoomRadarActivity zoomRadarActivity) {
		activity = zoomRadarActivity;
	}
	@Override
	public void onClick(View arg0) {
		// The flag, not the view's real visibility, picks the branch, so the two must always be
		// changed together.
		if (!activity.shareMenuShown) {
			activity.findViewById(R.id.share_btn_layout).setVisibility(View.VISIBLE);
			activity.shareMenuShown = true;
			// Beacon送信
			activity.beaconer.doClickBeacon("", "h_nav", "shr", "0");
		} else {
			activity.findViewById(R.id.share_btn_layout).setVisibility(View.GONE);
			activity.shareMenuShown = false;
		}
	}
}
