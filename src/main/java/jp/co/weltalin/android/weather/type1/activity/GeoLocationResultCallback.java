/*
 * Receives a current-location result for ZoomRadarActivity and hides the progress dialog before
 * acting on it. On success it puts a location marker at the result, replacing the previous one.
 * When showErrors is set, a success also centres the map there and zooms to scaleToZoom(10.0), and
 * a failure shows a GPS error toast and reports it through Beacon.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.Toast;

import jp.co.weltalin.android.maps.LatLng;
import jp.co.weltalin.android.maps.controller.MapController;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;

import common.Beacon;
import common.GeoLocationCallback;
import common.MapMarker;
import common.MarkerIcon;

/** 現在地測位結果のコールバック */
class GeoLocationResultCallback implements GeoLocationCallback {
	final ZoomRadarActivity activity;
	/** 測位結果で地図を移動し、失敗時にエラーを表示するか */
	final boolean showErrors;
	GeoLocationResultCallback(
			ZoomRadarActivity zoomRadarActivity, boolean showGpsErrorMessage) {
		activity = zoomRadarActivity;
		showErrors = showGpsErrorMessage;
	}
	/** 測位結果受信時 */
	@Override
	public final void onLocationResult(WeatherRegisteredPointBean result) {
		// Nothing happens while the activity is finishing or while the map view, controller or
		// overlay manager is missing, so the progress dialog also stays up in that case.
		if (!activity.isFinishing()
				&& null != activity.mapView
				&& null != activity.mapController
				&& null != activity.overlayManager) {
			activity.hideProgressDialog();
			// A null result counts as a failure; a non-null one needs latitude and longitude
			// strings that parse as doubles, or parseDouble throws.
			if (null == result) {
				if (showErrors) {
					// GPSエラーのトーストを表示する
					Toast toast = Toast.makeText(activity,
							activity.getString(R.string.gps_error_message), Toast.LENGTH_LONG);
					// The toast is placed at the bottom and raised by a y offset of 350 pixels.
					toast.setGravity(Gravity.BOTTOM, 0, 350);
					toast.show();
					Beacon.onGpsError();
				}
			} else {
				// 測位地点
				LatLng ll = new LatLng(
						Double.parseDouble(result.getLatitude()),
						Double.parseDouble(result.getLongitude()));
				if (showErrors) {
					// 測位地点を地図の中心に移動してズームする
					MapController mapcon = activity.mapView.ˎ();
					mapcon.ˊ(ll, mapcon.ˊˋ.ˊ, mapcon.ˊˋ.ˎ);
					activity.mapController.ˊ(ZoomRadarActivity.scaleToZoom(10.0));
				}
				// 既存のマーカーを外してから現在地にマーカーを表示する
				if (null != activity.secondaryOverlay) {
					activity.overlayManager.ˎ(
							activity.secondaryOverlay);
				}
				Bitmap mapMeImage0 = BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.icon_locationpointer_on);
				MarkerIcon imageLocpn0 = new MarkerIcon(mapMeImage0);
				activity.secondaryOverlay = new MapMarker(ll, imageLocpn0);
				activity.overlayManager.ˊ(
						activity.secondaryOverlay);
			}
		}
	}
    /** 測位失敗時 */
	@Override
	public final void onLocationError(int resultCode) {
		if (activity.isFinishing()) {
			return;
		}
		if (!showErrors) {
			return;
		}
		activity.hideProgressDialog();
		// Only result codes 1 and 2 show the toast; any other code just hides the dialog.
		if (resultCode == 1 || resultCode == 2) {
			// GPSエラーのトーストを表示する
			Toast toast = Toast.makeText(activity,
					activity.getString(R.string.gps_error_message), Toast.LENGTH_LONG);
			toast.setGravity(Gravity.BOTTOM, 0, 350);
			toast.show();
			Beacon.onGpsError();
		}
	}
}
