/*
 * Ties ZoomRadarActivity's geoLocationRequested flag to an animation: the flag is cleared when the
 * animation starts and set again when it ends, and repeats leave it unchanged.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.animation.Animation;

/** アニメーション中はフラグを下ろし、終了時に立てる */
class AnimationStateListener implements Animation.AnimationListener {
	final ZoomRadarActivity activity;
	AnimationStateListener(ZoomRadarActivity zoomRadarActivity) {
		activity = zoomRadarActivity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.geoLocationRequested = true;
	}
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationStart(Animation animation) {
		activity.geoLocationRequested = false;
	}
}
