/*
 * Shows or hides the typhoon button from a typhoon information result. When the typhoon flag is 1,
 * the button is shown and the observation time is parsed as yyyyMMddHHmm in Asia/Tokyo. That time
 * is then rewritten into a display pattern in typhoon_reftime. Otherwise the button is hidden and
 * a fixed message is shown. A view beacon follows every handled result, while an error only hides
 * the button.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.YolpTyphoonInformationBean;

import common.AreaSearchListener;

/** 台風の有無と発表時刻を受け取るコールバック */
class TyphoonInfoCallback implements AreaSearchListener {
	final ZoomRadarActivity activity;
	TyphoonInfoCallback(ZoomRadarActivity zoomRadarActivity) {
		activity = zoomRadarActivity;
	}
	@Override
	public final void onResult(List<WeatherBean> list) {
		if (activity.isFinishing() || null == activity.typhoonButton) {
			return;
		}
		// The list must hold at least one element, since get(0) throws on an empty list, and that
		// element must be a YolpTyphoonInformationBean or null.
		activity.typhoonInfo = (YolpTyphoonInformationBean)list.get(0);
		// 台風の有無で処理を分岐
		if (null != activity.typhoonInfo && activity.typhoonInfo.getTyphoonFlag() == 1) {
			// 有り
			activity.typhoonButton.setVisibility(View.VISIBLE);
			// 発表時刻の取得
			try {
				// APIの発表時刻を解析
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
				formatter.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
				// A string that does not match the pattern, or a null one, ends up in the catch
				// below, which writes a fixed message in place of the time.
				Date ref = formatter.parse(activity.typhoonInfo.getTyphoonObservation());
				SimpleDateFormat tdformat = new SimpleDateFormat("M\u6708d\u65e5'\uff08'E'\uff09'HH:mm' \u73fe\u5728'");
				tdformat.setTimeZone(
						TimeZone.getTimeZone("Asia/Tokyo"));
				((TextView)activity.findViewById(R.id.typhoon_reftime)).setText(tdformat.format(ref));
				if (activity.typhoonMode && !"typhoon_info".equals(activity.radarMode)) {
					// 台風モードで台風情報を表示していない場合は時刻表示を更新する
					activity.updateTimeText(false);
				}
			} catch (Exception e) {
				// 日時フォーマット失敗
				((TextView)activity.findViewById(R.id.typhoon_reftime)).setText("\u767a\u8868\u6642\u523b\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
			}
		} else {
			// 無し
			activity.typhoonButton.setVisibility(View.GONE);
			((TextView)activity.findViewById(R.id.typhoon_reftime)).setText("\u73fe\u5728\u53f0\u98a8\u306f\u767a\u751f\u3057\u3066\u3044\u307e\u305b\u3093\u3002");
		}
		activity.sendViewBeacon();
	}
	@Override
	public final void onError(int resultCode) {
		if (activity.isFinishing() || null == activity.typhoonButton) {
			return;
		}
		activity.typhoonButton.setVisibility(View.GONE);
	}
}
