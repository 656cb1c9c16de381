/*
 * Moves and zooms the map so that two given points fit inside a rectangle built from two map
 * controller values. run turns the points into a MapBounds and asks the controller for a fitting
 * centre and zoom. It then queues a move, a zoom and a ZoomPointAnimation about the computed
 * centre, in that order, starts them, and calls the activity's onMapFitted.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.graphics.Rect;

import java.util.ArrayList;

import jp.co.weltalin.android.maps.LatLng;
import jp.co.weltalin.android.maps.controller.MapController;

import common.AnimationCallback;
import common.MapAnimation;
import common.MapBounds;
import common.MoveAnimation;
import common.ZoomAnimation;
import common.ZoomPointAnimation;

/** 2地点を含む範囲に地図を合わせる */
class FitBoundsRunnable implements Runnable {
	final ZoomRadarActivity activity;
	final LatLng start;
	final LatLng end;
	FitBoundsRunnable(ZoomRadarActivity zoomRadarActivity, LatLng northWest,
			LatLng southEast) {
		activity = zoomRadarActivity;
		start = northWest;
		end = southEast;
	}
	@Override
	public void run() {
		// The runnable may run after it was posted, so it does nothing once the activity is
		// finishing or has no map controller.
		if (activity.isFinishing() || null == activity.mapController) {
			return;
		}
		ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
		latLngs.add(start);
		latLngs.add(end);
		// 指定範囲が収まる中心とズームを求めて移動する
		MapController mapcon = activity.mapController;
		MapBounds boundsF =
				new MapBounds(latLngs, mapcon.ˊˊ, mapcon.ˌ);
		AnimationCallback animation =
				new AnimationCallback();
		// Rect centres use integer halving, so a rectangle from (0, 0) to (1080, 1920) gives a
		// centre of (540, 960).
		Rect rect = new Rect(0, 0, mapcon.ॱˎ, mapcon.ॱᐝ);
		final int screenCenterXZoom = rect.centerX();
		final int screenCenterYZoom = rect.centerY();
		LatLng resultcenter = new LatLng();
		LatLng resultBoundsTopLeft = new LatLng();
		LatLng resultBoundsBottomRight = new LatLng();
		// This one-element array lets the call below write the zoom back, and element 0 is read
		// afterwards; if the call does not write it, the zoom stays 0.
		double[] resultAreaZoom = {0};
		mapcon.ˏ(boundsF, rect,
				resultcenter, resultBoundsTopLeft, resultBoundsBottomRight,
				resultAreaZoom);
		final double mapAreaZoom = resultAreaZoom[0];
        MoveAnimation moveAnimationF =
        		new MoveAnimation(boundsF.center, 1000);
        ZoomAnimation zoomAnimationF =
        		new ZoomAnimation(mapAreaZoom);
        ZoomPointAnimation zoomLatLngF =
        		new ZoomPointAnimation(resultcenter, screenCenterXZoom,
        		screenCenterYZoom);
		mapcon.ˏˏ.ˊ((byte) 2);
		mapcon.ˏˏ.ˊ((byte) 0);
		mapcon.ˏˏ.ˊ((byte) 4);
		ArrayList<MapAnimation> arr = new ArrayList<MapAnimation>();
		arr.add(moveAnimationF);
		arr.add(zoomAnimationF);
		arr.add(zoomLatLngF);
		mapcon.ˊ(arr);
		activity.mapController.ॱ(animation);
		activity.onMapFitted();
	}
}
