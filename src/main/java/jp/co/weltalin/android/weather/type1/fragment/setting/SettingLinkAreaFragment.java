/*
 * Lets the user pick one registered point as the linked area and saves that choice. onCreateView
 * loads the registered points, collects at most five names, remembers the flagged point and clears
 * every flag in memory. setupPointButton shows the current pick and opens an AreaPickerDialog on
 * click. The dialog result returns through onActivityResult under request code 101 and updates
 * selectedArea. saveLinkedArea flags the matching point, writes all points back and, when push is
 * available, starts a permission request whose callback saves the weather list again and notifies
 * the listener.
 */
package jp.co.weltalin.android.weather.type1.fragment.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.db.RegisteredPointListDao;
import jp.co.weltalin.android.weather.core.request.PushSettingCallback;
import jp.co.weltalin.android.weather.core.request.WeatherListSaver;
import jp.co.weltalin.android.weather.core.request.PermissionHelper;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.fragment.BaseFragment;

/**
 * Class SettingLinkAreaFragment
 *
 */
public class SettingLinkAreaFragment extends BaseFragment {
	private static final String TAG = SettingLinkAreaFragment.class.getSimpleName();

	// View group
	private View rootView;
	/**
	 * Names offered in the picker, taken in DAO order; never more than five.
	 */
	private List<String> areaNames;

	// 選択されたもの
	private String selectedArea;

	// 登録地点一覧
	private List<WeatherBean> registeredPoints;

	// Flag
	private boolean clickable = true;

	// Interface
	protected LinkAreaListener listener;

	/**
	 * Activity Lifecycle methods
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// The host context must implement LinkAreaListener; otherwise attaching fails with a
			// ClassCastException that names the context.
			listener = (LinkAreaListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement LinkAreaFragmentListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// メインレイアウト
		rootView = inflater.inflate(R.layout.fragment_setting_link_area, container, false);

		// 登録地点一覧を取得
		registeredPoints = new RegisteredPointListDao(getActivity().getApplicationContext()).select(new HashMap());

		// 地点一覧
		areaNames = new LinkedList<>();
		// Only the first five registered points are offered. A flagged point beyond the fifth is
		// not read but is cleared here.
		for (int i = 0; i < registeredPoints.size(); i++) {
			// Every point returned by the DAO is cast to WeatherRegisteredPointBean.
			WeatherRegisteredPointBean bean = (WeatherRegisteredPointBean) registeredPoints.get(i);
			if (i < 5) areaNames.add(bean.getAreaName());

			// 選択されたものをリロード
			if (bean.isYFlg()) {
				if (i < 5) selectedArea = bean.getAreaName();
				// The flag is cleared only in memory; the database keeps it until saveLinkedArea
				// writes the whole list with just the chosen point flagged.
				bean.setIsYFlg(false);
				registeredPoints.set(i, bean);
			}
		}

		// 地点選択処理
		setupPointButton();

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * 地点選択処理
	 */
	private void setupPointButton() {
		// 連携地点を選択
		selectedArea = (TextUtils.isEmpty(selectedArea)) ? (areaNames.isEmpty() ? "" : (String) areaNames.get(0)) : selectedArea;
		// selectedArea is now the flagged point among the first five, else the first name, else
		// the empty string when no points exist; the label shows it shortened to 12.
		TextView textView = (TextView) rootView.findViewById(R.id.setting_link_point_text);
		textView.setText(WeatherUtils.shortenText(selectedArea, 12));

		// リスナー登録
		rootView.findViewById(R.id.setting_link_point).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks are ignored from opening the dialog until onActivityResult sets clickable
				// back to true.
				if (!clickable) return;
				listener.onLinkStart();
				// With no registered points, the listener is asked to show progress instead of a
				// dialog, and clickable stays true.
				if (registeredPoints == null || registeredPoints.size() <= 0) {
					listener.showProgress(true);
				} else {
					clickable = false;
					showAreaPicker();
				}
			}
		});
	}

	/**
	 * 地点選択ダイアログを表示
	 */
	private void showAreaPicker() {
		// 選択ダイアログを生成
		AreaPickerDialog popWindow = AreaPickerDialog.newInstance(getResources().getString(R.string.setting_link_area_point_title),
				getResources().getString(R.string.setting_link_area_point_announce), areaNames, selectedArea);
		// 101 serves as both the target request code and the dialog tag; onActivityResult acts
		// only on 101, so the two must match.
		popWindow.setTargetFragment(this, 101);
		popWindow.show(getFragmentManager(), String.valueOf(101));
	}

	/**
	 * 連携地点を保存します
	 */
	public void saveLinkedArea() {
		// 設定を保存
		for (int i = 0; i < registeredPoints.size(); i++) {
			WeatherRegisteredPointBean bean = (WeatherRegisteredPointBean) registeredPoints.get(i);
			// The first point whose name equals selectedArea is flagged and the loop stops, so
			// with duplicate names only the first is linked; with no match, none is.
			if (bean.getAreaName().equals(selectedArea)) {
				bean.setIsYFlg(true);
				registeredPoints.set(i, bean);
				break;
			}
		}
		// Saves every point, including the flags cleared in onCreateView.
		new RegisteredPointListDao(getActivity().getApplicationContext()).saveAll(registeredPoints);

		// 通知設定保存
		if (WeatherUtils.isPushAvailable(getActivity().getApplicationContext())) {
			PushSettingCallback callback = new PushSettingCallback() {
				@Override
				public void onFinish(int resultCode) {
					// Only result code 0 reloads the points and saves them through
					// WeatherListSaver; onLinkFinished runs for every result, but only when push
					// is available.
					if (resultCode == 0) {
						List<WeatherBean> registeredList = new RegisteredPointListDao(getActivity().getApplicationContext()).select(new HashMap());
						new WeatherListSaver(getActivity().getApplicationContext(), null, true).save(registeredList);
					}
					listener.onLinkFinished();
				}

				@Override
				public void onReceive(List<WeatherBean> weatherList) {
				}
			};
			PermissionHelper.request(getActivity(), callback, 402);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reset before the null check so a result without data still enables the button again.
		clickable = true;
		if (data == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

		String areaName = data.getStringExtra("showText");
		TextView showView = null;
		// Only request 101 updates the selection; selectedArea keeps the full name while the label
		// gets the version shortened to 12.
		switch (requestCode) {
			case 101:
				selectedArea = areaName;
				areaName = WeatherUtils.shortenText(areaName, 12);
				showView = (TextView) rootView.findViewById(R.id.setting_link_point_text);
				break;
			default:
				break;
		}
		if (showView != null) {
			showView.setText(areaName);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public interface LinkAreaListener {

		public void showProgress(boolean show);
		public void onLinkFinished();
		public void onLinkStart();
	}
}
