/*
 * Lets the user reassign each registered point to a JIS code through the area list fragment, then
 * saves by collapsing points that end up with the same code. A tapped row starts ConfigJisActivity
 * with the row index as request code, and onActivityResult writes the chosen code, name and
 * coordinates back into that fragment entry. The save button rewrites the first point per JIS
 * code, moves the records of the other points onto that survivor, carries over their notification
 * flag and deletes them. It then syncs when logged in, opens DetailActivity, broadcasts a widget
 * refresh and finishes.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.receiver.CommonReceiver;
import jp.co.weltalin.yconnect.AppLoginExplicit;

import common.AppPrefs;
import common.AreaList;
import common.AreaListFragment;
import common.AreaSearchListener;
import common.ProgressDialogFragment;
import common.RegisteredPointDao;
import common.RegisteredPointLoader;
import common.UserWeatherSync;

/**
 * エリアからJISへの変換画面
 */
public class ConvertAreaJisActivity extends BaseActivity implements
		AreaListFragment.AreaClickListener {

	/**
	 * Taken from the layout by id; the save handler and onActivityResult read and modify its
	 * entries list directly.
	 */
	AreaListFragment areaFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_area_jis);

		if (savedInstanceState == null) {
			AreaListFragment.newInstance();
		}

		setHeader("登録地点設定", null);
		areaFragment = (AreaListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_convert_area_jis);
		findViewById(R.id.convert_area_jis_save_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Shown before the work starts; every navigation path below dismisses it
						// only when its view still exists.
						final ProgressDialogFragment progressDialog = ProgressDialogFragment
								.newInstance(getString(R.string.detail_getting_weather));
						progressDialog.show(getSupportFragmentManager(),
								"WebViewActivity");

						// 同じJISコードの地点をまとめて保存する
						AreaListFragment fragment = areaFragment;
						// Insertion-ordered map from JIS code to the surviving point; mergeMap
						// maps each duplicate point id to its survivor.
						Map<Integer, WeatherRegisteredPointBean> jisPointMap =
								new LinkedHashMap<Integer, WeatherRegisteredPointBean>();
						Map<Integer, WeatherRegisteredPointBean> mergeMap =
								new HashMap<Integer, WeatherRegisteredPointBean>();
						RegisteredPointLoader pointLoader = new RegisteredPointLoader(
								fragment.getActivity().getApplicationContext());
						for (AreaList.Entry entry : fragment.entries) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("registered_point_id",
									String.valueOf(entry.registeredPointId));
							// Expects the loader to return the stored point for this entry's id as
							// the first element.
							WeatherRegisteredPointBean pointBean =
									(WeatherRegisteredPointBean) pointLoader.query(params).get(0);
							// The first entry seen for a JIS code becomes the survivor and gets
							// the new code, name and coordinates. Example: entries A (13101), B
							// (13101) and C (13102) keep A and C, and put B→A into mergeMap.
							if (!jisPointMap.containsKey(entry.jisCode)) {
								jisPointMap.put(entry.jisCode, pointBean);
								pointBean.setJisCode(entry.jisCode);
								pointBean.setAreaName(entry.areaName);
								pointBean.setLatitude(entry.latitude);
								pointBean.setLongitude(entry.longitude);
								pointLoader.update(pointBean);
								continue;
							}
							mergeMap.put(entry.registeredPointId,
									jisPointMap.get(entry.jisCode));
						}
						// Points in registeredPoints whose stored JIS code already equals a
						// survivor's code are also queued for merging into that survivor.
						if (fragment.registeredPoints.size() > 0) {
							for (WeatherRegisteredPointBean pointBean : fragment.registeredPoints) {
								if (jisPointMap.containsKey(pointBean.getJisCode())) {
									mergeMap.put(pointBean.getRegisteredPointId(),
											jisPointMap.get(pointBean.getJisCode()));
								}
							}
						}
						// 重複した地点を統合先に付け替えて削除
						RegisteredPointDao pointDao = new RegisteredPointDao(
								fragment.getActivity().getApplicationContext());
						// For each duplicate, the record pointDao holds under the old id is moved
						// to the survivor's id, the notification flag is carried over, and only
						// then is the old point deleted.
						for (Map.Entry<Integer, WeatherRegisteredPointBean> mergeEntry : mergeMap
								.entrySet()) {
							int oldPointId = mergeEntry.getKey().intValue();
							WeatherRegisteredPointBean newPoint = mergeEntry.getValue();
							Map<String, String> params = new HashMap<String, String>();
							params.put("registered_point_id", String.valueOf(oldPointId));
							// Both lookups run before the delete, so the old point's data is read
							// while it still exists.
							List<WeatherBean> daoList = pointDao.query(params);
							List<WeatherBean> pointList = pointLoader.query(params);
							if (daoList != null && daoList.size() > 0) {
								WeatherRegisteredPointBean daoBean =
										(WeatherRegisteredPointBean) daoList.get(0);
								daoBean.setRegisteredPointId(newPoint.getRegisteredPointId());
								pointDao.update(daoBean);
							}
							// The flag is only ever switched on: a survivor that already notifies
							// keeps it, and one that does not takes the old point's true value.
							if (!newPoint.isNotification()) {
								WeatherRegisteredPointBean oldBean =
										(WeatherRegisteredPointBean) pointList.get(0);
								if (oldBean.isNotification()) {
									newPoint.setIsNotification(oldBean.isNotification());
									pointLoader.update(newPoint);
								}
							}
							pointLoader.delete(oldPointId);
						}

						// The sync's success and error callbacks both navigate in the same way, so
						// the sync result does not change where the user goes; without login the
						// navigation happens immediately.
						if (AppLoginExplicit.isLogin(getApplicationContext())) {
							// ログイン時は ID連携する
							new UserWeatherSync(getApplicationContext(),
									new AreaSearchListener() {
										@Override
										public void onSearchSuccess(
												List<WeatherBean> weatherBeanList) {
											// Start page extra is 1 when the stored start-page
											// flag is set, otherwise 0.
											boolean isPush = AppPrefs.getStartPageFlag(getApplicationContext());
											Intent intent = new Intent(ConvertAreaJisActivity.this,
													DetailActivity.class);
											intent.putExtra("EXTRA_KEY_START_PAGE", (isPush ? 1 : 0));
											// 起動したタイミングを設定
											intent.putExtra("EXTRA_KEY_ULT_REFERER",
													"first");
											startActivity(intent);
											if (progressDialog != null
													&& progressDialog.getView() != null) {
												progressDialog.dismiss();
											}
											// ウィジットに反映
											Intent broadIntent = new Intent(
													getApplicationContext(),
													CommonReceiver.class);
											// The action string comes from AppPrefs and is sent
											// explicitly to CommonReceiver so widgets show the
											// merged points.
											broadIntent
													.setAction(AppPrefs
															.getBroadcastAction(getApplicationContext()));
											sendBroadcast(broadIntent);
											ConvertAreaJisActivity.this
													.finish();
										}

										@Override
										public void onSearchError(int errorCode) {
											boolean isPush = AppPrefs.getStartPageFlag(getApplicationContext());
											Intent intent = new Intent(ConvertAreaJisActivity.this,
													DetailActivity.class);
											intent.putExtra("EXTRA_KEY_START_PAGE", (isPush ? 1 : 0));
											// 起動したタイミングを設定
											intent.putExtra("EXTRA_KEY_ULT_REFERER",
													"first");
											startActivity(intent);
											if (progressDialog != null
													&& progressDialog.getView() != null) {
												progressDialog.dismiss();
											}
											// ウィジットに反映
											Intent broadIntent = new Intent(
													getApplicationContext(),
													CommonReceiver.class);
											broadIntent
													.setAction(AppPrefs
															.getBroadcastAction(getApplicationContext()));
											sendBroadcast(broadIntent);
											ConvertAreaJisActivity.this
													.finish();
										}
									}).sync(new HashMap<String, String>());
						} else {
							boolean isPush = AppPrefs.getStartPageFlag(getApplicationContext());
							Intent intent = new Intent(ConvertAreaJisActivity.this,
									DetailActivity.class);
							intent.putExtra("EXTRA_KEY_START_PAGE", (isPush ? 1 : 0));
							// 起動したタイミングを設定
							intent.putExtra("EXTRA_KEY_ULT_REFERER", "first");
							startActivity(intent);
							if (progressDialog != null
									&& progressDialog.getView() != null) {
								progressDialog.dismiss();
							}
							// ウィジットに反映
							Intent broadIntent = new Intent(
									getApplicationContext(),
									CommonReceiver.class);
							broadIntent
									.setAction(AppPrefs
											.getBroadcastAction(getApplicationContext()));
							sendBroadcast(broadIntent);
							ConvertAreaJisActivity.this.finish();
						}
					}
				});
	}

	/**
	 * The request code is the entry index that onAreaSelected passed on, so the result updates the
	 * row that was tapped; a missing code is stored as -1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			Bundle bundle = data.getExtras();
			if (!bundle.isEmpty()) {
				int jisCode = bundle.getInt("EXTRA_KEY_JIS_CODE", -1);
				String jisName = bundle.getString("EXTRA_KEY_JIS_NAME");
				String lat = bundle.getString("EXTRA_LATITUDE");
				String lng = bundle.getString("EXTRA_LONGITUDE");

				AreaListFragment fragment = areaFragment;
				AreaList.Entry entry = fragment.entries.get(requestCode);
				entry.jisCode = jisCode;
				entry.areaName = jisName;
				entry.latitude = lat;
				entry.longitude = lng;
				// Redraws the rows so the new area name shows without rebuilding the list.
				fragment.listView.invalidateViews();
			}
		}
	}

	/**
	 * エリア選択
	 */
	@Override
	public final void onAreaSelected(int requestCode, String areaCode,
			String areaName) {
		// The fragment chooses requestCode; passing it straight to startActivityForResult is what
		// lets onActivityResult find the row again.
		Intent intent = new Intent(ConvertAreaJisActivity.this,
				ConfigJisActivity.class);

		intent.putExtra("code", areaCode);
		intent.putExtra("title", areaName);
		intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", ConvertAreaJisActivity.class);

		startActivityForResult(intent, requestCode);
	}
}
