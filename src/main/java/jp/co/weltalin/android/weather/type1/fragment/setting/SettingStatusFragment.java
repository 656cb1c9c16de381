/*
 * Shows a multiple-choice list of the current position and every registered point for notification
 * settings, then saves the choice. onCreateView builds parallel lists, areaNames and pointIds,
 * with the current position at index 0 under id -1, followed by the registered points in DAO
 * order. setupList checks rows again from the stored preference and each point's notification
 * flag. It also rebuilds checkedIds from the ListView's checked positions on every click.
 * saveNotificationSettings writes each point's flag to the database and broadcasts one intent per
 * point, plus one for the current position.
 */
package jp.co.weltalin.android.weather.type1.fragment.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.db.RegisteredPointListDao;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.adapter.setting.CheckListAdapter;

/**
 * Class SettingStatusFragment
 *
 */
public class SettingStatusFragment extends Fragment {
	private static final String TAG = SettingStatusFragment.class.getSimpleName();

	// View group
	private View rootView;
	private List<String> areaNames;

	// Pack as status id list and List View
	private List<Integer> pointIds;
	/**
	 * Ids of the checked rows, with -1 for the current position; code only tests membership, so a
	 * repeated -1 from selectCurrentPosition changes nothing.
	 */
	private ArrayList<Integer> checkedIds;
	private ListView listView;

	// 登録地点一覧
	private List<WeatherBean> registeredPoints;

	// Interface
	protected SettingStatusListener listener;

	/**
	 * Activity Lifecycle methods
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			listener = (SettingStatusListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement SettingStatusListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// メインレイアウト
		rootView = inflater.inflate(R.layout.fragment_setting_status, container, false);

		// 登録地点一覧を取得
		registeredPoints = new RegisteredPointListDao(getActivity().getApplicationContext()).select(new HashMap());

		// 地点一覧
		areaNames = new LinkedList<>();
		pointIds = new LinkedList<>();
		checkedIds = new ArrayList<>();
		// Row 0 is the current position, so registered point i sits at row i+1; the click handler
		// and the save loop both depend on this offset.
		areaNames.add("現在地\n※定期的に位置情報を取得します。");
		pointIds.add(-1);
		for (WeatherBean b : registeredPoints) {
			WeatherRegisteredPointBean bean = (WeatherRegisteredPointBean) b;
			areaNames.add(bean.getAreaName());
			pointIds.add(bean.getRegisteredPointId());
		}

		// 地点選択処理
		setupList();

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	private void setupList() {
		CheckListAdapter statusAdapter = new CheckListAdapter(getActivity().getApplicationContext(),
				R.layout.cell_list_check_item, areaNames);
		listView = (ListView)rootView.findViewById(R.id.setting_design_status_point_list);
		listView.setAdapter(statusAdapter);
		// Multiple-choice mode makes getCheckedItemPositions report the state of every row.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(new ListView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				listener.onItemClicked(position);

				// The listView field is assigned in setupList and again here, on a click.
				SettingStatusFragment.this.listView = (ListView)parent;
				SparseBooleanArray sparseBooleanArray = SettingStatusFragment.this.listView
						.getCheckedItemPositions();
				checkedIds = new ArrayList<>();
				// No 0 is current position
				for (int i = 0; i < registeredPoints.size(); i++){
					if(sparseBooleanArray.get(i + 1)){
						WeatherRegisteredPointBean bean = (WeatherRegisteredPointBean) registeredPoints.get(i);
						checkedIds.add(bean.getRegisteredPointId());
					}
				}
				// If the current position is checked without location permission, the listener is
				// told, the row is unchecked again and -1 is not added.
				if (sparseBooleanArray.get(0)) {
					if (!WeatherUtils.hasLocationPermission(getActivity().getApplicationContext())) {
						listener.onLocationPermissionNeeded();
						SettingStatusFragment.this.listView.setItemChecked(pointIds.indexOf(-1), false);
					} else {
						checkedIds.add(-1);
					}
				}
			}
		});

		// Recover
		if (WeatherUtils.getBooleanPreference(getActivity().getApplicationContext(),
				"SHARED_KEY_STATUS_CURRENT_POSITION", false) && WeatherUtils.hasLocationPermission(getActivity().getApplicationContext())) {
			// Restored only when the saved preference is true and location permission is still
			// granted.
			listView.setItemChecked(pointIds.indexOf(-1), true);
			checkedIds.add(-1);
		}
		for (WeatherBean weatherRegisteredPointBean : registeredPoints) {
			WeatherRegisteredPointBean bean = (WeatherRegisteredPointBean) weatherRegisteredPointBean;
			if (bean.isNotification()) {
				// indexOf finds the row by id, so this relies on registered point ids being
				// distinct.
				listView.setItemChecked(pointIds.indexOf(bean.getRegisteredPointId()), true);
				checkedIds.add(bean.getRegisteredPointId());
			}
		}
	}

	/**
	 * 設定を保存します
	 */
	public void saveNotificationSettings() {
		// The first one is current position
		for (int i = pointIds.size() - 1; i >= 1; i--) {
			// Walks rows from last to 1 and reads point i-1; with four rows, i takes 3, 2 and 1,
			// covering points 2, 1 and 0.
			boolean enabled;
			WeatherRegisteredPointBean bean = (WeatherRegisteredPointBean) registeredPoints.get(i - 1);
			// Check and save
			if (checkedIds.contains(bean.getRegisteredPointId())) {
				bean.setIsNotification(true);
				enabled = true;
			} else {
				bean.setIsNotification(false);
				enabled = false;
			}
			//DBへこの場所が選択されているかどうかを保持しているフラグを更新
			new RegisteredPointListDao(getActivity().getApplicationContext()).update(bean);
			// Each point gets its own broadcast, sent after its database update, carrying its id
			// and the enabled flag.
			Intent intent = new Intent();
			intent.setAction(WeatherUtils.getNotificationAction(getActivity().getApplicationContext()));
			intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", bean.getRegisteredPointId());
			intent.putExtra("EXTRA_NOTIFICATION", enabled);
			getActivity().getApplicationContext().sendBroadcast(intent);
		}
		// No 0 is current position
		boolean enabled = false;
		// The current position is stored in a preference rather than the database and is broadcast
		// under id -1.
		if (checkedIds.contains(-1)) {
			enabled = true;
		}
		// 現在地に関するフラグを変更
		WeatherUtils.putBooleanPreference(
				getActivity().getApplicationContext(),
				"SHARED_KEY_STATUS_CURRENT_POSITION",
				enabled);
		Intent intent = new Intent();
		intent.setAction(WeatherUtils.getNotificationAction(getActivity().getApplicationContext()));
		intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", -1);
		intent.putExtra("EXTRA_NOTIFICATION", enabled);
		getActivity().getApplicationContext().sendBroadcast(intent);
	}

	/**
	 * Checks the current-position row and adds -1 without the permission test used on click;
	 * setupList must already have run so that listView and pointIds exist.
	 */
	public void selectCurrentPosition() {
		checkedIds.add(-1);
		listView.setItemChecked(pointIds.indexOf(-1), true);
	}

	public interface SettingStatusListener {
		public void onLocationPermissionNeeded();
		public void onItemClicked(int position);

	}
}
