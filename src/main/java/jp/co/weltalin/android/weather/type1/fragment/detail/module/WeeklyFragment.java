/*
 * Shows a strip of six daily forecast cells in a RecyclerView, laid out vertically or horizontally
 * depending on a stored orientation preference, the large-layout flag and multi-window mode.
 * onCreateView inflates a layout, fills forecastList with placeholder beans and calls setupLayout.
 * setupLayout waits for a global layout pass to measure the root view, records the list height or
 * width, sets the layout manager and installs a fresh WeeklyAdapter. The adapter reads the
 * fragment's forecastList, viewWidth and viewHeight directly, skips the first two list entries and
 * sizes each cell to a sixth of the measured dimension. updateWeatherList, showPlaceholderWeek and
 * fillForecastWeek each replace the list and attach a new adapter.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherForecastBean;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;

public class WeeklyFragment extends ModuleFragment {

	/**
	 * Captured in onAttach; isLandscape and bindForecast read preferences and resources through
	 * it, so they need the fragment to have been attached.
	 */
	private Context context;

	private View rootView;
	private RecyclerView recyclerView;

	private List<WeatherBean> forecastList;

	// 横向き表示時のリストの高さ、縦向き表示時のリストの幅
	private int viewWidth;
	/**
	 * Written only in setupLayout's layout callback; ForecastViewHolder divides them by 6, so a
	 * measured width of 1200 px gives cells 200 px wide.
	 */
	private int viewHeight;


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-runs setupLayout so the list direction and cell size are recomputed after the next
		// layout pass; any exception it throws is discarded.
		try {setupLayout();} catch(Exception e){}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// ビューの再利用
		if(this.rootView != null) {
			// A root view kept from an earlier call is detached from its old parent before this
			// field is reassigned by the inflation below.
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if(parent != null) {
				parent.removeView(this.rootView);
			}
		}

		try {
			// The SDK check comes first, so isInMultiWindowMode, which exists from API 24, is
			// never called on older devices.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInMultiWindowMode()) {
				this.rootView = inflater.inflate(R.layout.multi_window_fragment_weekly, container, false);
			} else {
				this.rootView = inflater.inflate(R.layout.fragment_weekly, container, false);
			}

			// リスト設定
			recyclerView = (RecyclerView) this.rootView.findViewById(R.id.weekly_recycler);
			// Needs recyclerView, so it must follow findViewById; if inflation throws
			// InflateException, rootView keeps its previous value, which may be null.
			showPlaceholderWeek();
		}
		catch (InflateException e) {}
		// Runs even after a failed inflation; it returns at once when rootView is null.
		setupLayout();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With these null, updateWeatherList and setupLayout return early, and a pending layout
		// callback skips the list setup.
		rootView = null;
		recyclerView = null;
	}

	/**
	 * 仮表示用の1週間のデータを作成
	 */
	public void showPlaceholderWeek() {
		// Builds eight beans dated today through today plus seven days, with -999 in every numeric
		// field; the adapter shows only entries 2 to 7.
		forecastList = new LinkedList<>();
		for (int i = 0; i < 8; i++) {
			// A fresh Calendar each pass means i=0 is today and i=7 is a week later; the
			// yyyy-MM-dd string is parsed back with the same pattern in bindForecast.
			final Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, i);
			final WeatherForecastBean weatherData = new WeatherForecastBean();
			weatherData.setForecastDate(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
			weatherData.setWeatherCode(-999);
			weatherData.setPrecip(-999);
			weatherData.setMaxTemperature(-999);
			weatherData.setMinTemperature(-999);
			forecastList.add(weatherData);
		}

		// getActivity must be non-null here, so this is only valid while the fragment is attached.
		recyclerView.setAdapter(new WeeklyAdapter(getActivity().getApplicationContext()));
	}

	/**
	 * 天気データリストを登録
	 *
	 * @param weatherList 天気データリスト
	 */
	public void updateWeatherList(List<WeatherBean> weatherList) {
		// Calls that arrive while the fragment is detached, with a null list, or after the view is
		// gone are dropped without effect.
		if (!isAdded() || weatherList == null) {
			return;
		}
		if (this.rootView == null) {
			return;
		}

		// The caller's list is kept by reference, not copied; elements from index 2 onward must be
		// WeatherForecastBean, because bindForecastCell casts them.
		this.forecastList = weatherList;
		recyclerView.setAdapter(new WeeklyAdapter(getActivity().getApplicationContext()));
	}

	/**
	 * 埋め戻し用の1週間のデータを作成
	 */
	public void fillForecastWeek() {
		// Same eight-day shape as showPlaceholderWeek, but each bean comes from createForecastBean
		// and holds 999 instead of -999.
		forecastList = new LinkedList<>();
		for (int i = 0; i < 8; i++) {
			forecastList.add(createForecastBean(i));
		}
		recyclerView.setAdapter(new WeeklyAdapter(getActivity().getApplicationContext()));
	}

	/**
	 * Returns a bean dated today plus i days with 999 in each numeric field; the adapter also
	 * calls it for positions the list does not reach.
	 */
	private WeatherForecastBean createForecastBean(int i) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, i);
		WeatherForecastBean weatherForecastBean = new WeatherForecastBean();
		weatherForecastBean.setForecastDate(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
		weatherForecastBean.setWeatherCode(999);
		weatherForecastBean.setPrecip(999);
		weatherForecastBean.setMaxTemperature(999);
		weatherForecastBean.setMinTemperature(999);
		return weatherForecastBean;
	}

	/**
	 * レイアウト確定後、画面の向きに応じてリストを設定
	 */
	public void setupLayout() {
		// Without a root view there is nothing to measure or configure.
		if (rootView == null) return;
		// Sizes are only known after layout, so the work runs in a listener; while
		// shouldSkipLayout returns true the listener stays registered and checks again on later
		// passes.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (shouldSkipLayout()) return; 
				// removeOnGlobalLayoutListener exists only from API 16, so older devices use the
				// earlier method name.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				if (recyclerView != null) {
					LinearLayoutManager layoutManager =
							new LinearLayoutManager(getActivity().getApplicationContext());
					// Three cases: large layout in landscape gives a vertical list sized to the
					// root height minus the header and footer dimension; landscape outside
					// multi-window gives a vertical list with a fixed dimension height; anything
					// else gives a horizontal list as wide as the root.
					if (WeatherUtils.isLargeLayout()
							&& isLandscape()) {
						layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
						ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
						// Example: a root 900 px high with a 100 px header and footer dimension
						// makes the list 800 px, so each cell is 800/6 = 133 px after integer
						// division.
						layoutParams.height
								= rootView.getHeight()
								- context.getResources().getDimensionPixelSize(R.dimen.landscape_weekly_header_foot_height);
						viewHeight = layoutParams.height;
					} else if (isLandscape()
							&& !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInMultiWindowMode())) {
						layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
						viewHeight = context.getResources().getDimensionPixelSize(R.dimen.landscape_forecast_view_height);
					} else {
						layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
						viewWidth = rootView.getWidth();
					}
					recyclerView.setLayoutManager(layoutManager);

					// A new adapter forces new holders, which read the viewWidth or viewHeight
					// just computed.
					recyclerView.setAdapter(new WeeklyAdapter(getActivity().getApplicationContext()));
				}
			}
		});
	}
	
	/**
	 * Decides only from the stored preference, not the device configuration; an unset preference
	 * falls back to UNSPECIFIED, which, like any value other than the two landscape ones, gives
	 * false.
	 */
	private boolean isLandscape() {
		int forcedOrientation = WeatherUtils.getIntPreference(context.getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		switch (forcedOrientation) {
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
				return false;
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
				return true;
			default:
				// do nothing
		}
		return false;
	}

	/**
	 * Inner class reading the enclosing fragment's forecastList, viewWidth and viewHeight at bind
	 * and creation time, so replacing the list and rebinding needs no copy.
	 */
	class WeeklyAdapter extends RecyclerView.Adapter {

		private final Context context;
		private final LayoutInflater inflater;

		public WeeklyAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createCellHolder(parent, viewType);
		}

		public void bindForecastCell(ForecastViewHolder cell, int position) {
			// Position p shows list element p+2; if the list is shorter, a generated bean is used.
			// Example: with five elements, positions 0 to 2 show elements 2 to 4, and positions 3
			// to 5 get beans for today plus 5 to 7 days.
			cell.bindForecast(forecastList.size() > (position + 2) ?
					(WeatherForecastBean) forecastList.get(position + 2) : createForecastBean(position + 2), position);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			final ForecastViewHolder cell = (ForecastViewHolder) holder;
			bindForecastCell(cell, position);
		}

		@Override
		public int getItemCount() {
			// Always six cells, whatever the length of forecastList.
			return 6;
		}

		public ForecastViewHolder createCellHolder(ViewGroup parent, int viewType) {
			// Uses the same multi-window test as onCreateView, so cells match the fragment layout
			// variant.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInMultiWindowMode()) {
				return new ForecastViewHolder(inflater.inflate(R.layout.multi_window_cell_weekly_weather, parent, false));
			} else {
				return new ForecastViewHolder(inflater.inflate(R.layout.cell_weekly_weather, parent, false));
			}
		}

		class ForecastViewHolder extends RecyclerView.ViewHolder {
			private final TextView dateView, parenStartView, parenEndView, weekdayView, maxTempView, maxUnitView,
					minTempView, minUnitView, precipView, precipUnitView;
			private final ImageView iconView;
			private final View separatorView;
			private final TextView precipNoDataView;
			private final TextView maxNoDataView;
			private final TextView minNoDataView;
			
			public ForecastViewHolder(View itemView) {
				super(itemView);
				// セルの高さ・幅を変更
				RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
				// Landscape with either the large layout or no multi-window sets the cell height
				// to a sixth of viewHeight; otherwise the cell width becomes a sixth of viewWidth,
				// so 1000 px gives 166 px.
				if (isLandscape()
						&& (WeatherUtils.isLargeLayout()
						|| !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInMultiWindowMode()))) {
					layoutParams.height = viewHeight / 6;
				} else {
					layoutParams.width = viewWidth / 6;
				}

				dateView = (TextView) itemView.findViewById(R.id.weekly_date);
				parenStartView = (TextView) itemView.findViewById(R.id.parenthesis_start);
				parenEndView = (TextView) itemView.findViewById(R.id.parenthesis_end);
				weekdayView = (TextView) itemView.findViewById(R.id.weekly_weekday);
				maxTempView = (TextView) itemView.findViewById(R.id.weekly_max_temperature);
				maxUnitView = (TextView) itemView.findViewById(R.id.weekly_max_c);
				minTempView = (TextView) itemView.findViewById(R.id.weekly_min_temperature);
				minUnitView = (TextView) itemView.findViewById(R.id.weekly_min_c);
				precipView = (TextView) itemView.findViewById(R.id.weekly_precip);
				precipUnitView = (TextView) itemView.findViewById(R.id.weekly_precip_per);
				iconView = (ImageView) itemView.findViewById(R.id.weekly_forecast_icon);
				separatorView = itemView.findViewById(R.id.weekly_separator);
				precipNoDataView = (TextView) itemView.findViewById(R.id.weekly_precip_no_data);
				maxNoDataView = (TextView) itemView.findViewById(R.id.weekly_max_no_data);
				minNoDataView = (TextView) itemView.findViewById(R.id.weekly_min_no_data);
			}

			public void bindForecast(WeatherForecastBean data, int position) {
				// Position 5 is the last of the six cells, so its separator is hidden; every other
				// cell shows one.
				if (position == 5) {
					separatorView.setVisibility(View.GONE);
				} else {
					separatorView.setVisibility(View.VISIBLE);
				}

				// 日付
				dateView.setText(WeatherUtils.convertDateFormat(data.getForecastDate(),
						"yyyy-MM-dd", "d"));

				// 曜日、降水確率、気温、気温単位、降水確率単位、アイコン
				final String weekday = WeatherUtils.getWeekdayLabel(data.getForecastDate());
				// The weekday color depends on the label and the holiday flag, and is applied to
				// the label and both parentheses.
				final int color = WeatherUtils.getWeekdayColor(weekday, data.isNationalHoliday());
				final String precip = WeatherUtils.formatPrecip(data.getPrecip());
				final String maxTemp = WeatherUtils.formatTemperature(data.getMaxTemperature());
				final String minTemp = WeatherUtils.formatTemperature(data.getMinTemperature());
				// A formatted value equal to either string hides its unit; only "-999" blanks the
				// text to three spaces, and only "---" brings up the no-data views in portrait.
				List noWeatherData = Arrays.asList(new String[]{"---", "-999"});

				// 曜日、降水確率、気温を反映
				weekdayView.setText(weekday);
				weekdayView.setTextColor(color);
				parenStartView.setTextColor(color);
				parenEndView.setTextColor(color);

				precipView.setText(precip.equals("-999") ? "   " : precip);
				maxTempView.setText(maxTemp.equals("-999") ? "   " : maxTemp);
				minTempView.setText(minTemp.equals("-999") ? "   " : minTemp);

				// データがない場合は単位を表示しない
				precipUnitView.setVisibility(noWeatherData.contains(precip) ? View.INVISIBLE : View.VISIBLE);
				maxUnitView.setVisibility(noWeatherData.contains(maxTemp) ? View.INVISIBLE : View.VISIBLE);
				minUnitView.setVisibility(noWeatherData.contains(minTemp) ? View.INVISIBLE : View.VISIBLE);

				// 天気アイコン
				final String iconName = WeatherUtils.getWeatherIconName(getActivity(), data.getWeatherCode());
				// The icon is looked up by name among the app's drawables; a name matching either
				// marker string is replaced by icon_null.
				iconView.setImageResource(
						WeeklyFragment.this.context.getResources().getIdentifier(
								noWeatherData.contains(iconName) ? "icon_null" : iconName, "drawable",
								getActivity().getPackageName()));

				// 縦向き設定時はデータがない項目の表示を切り替える
				int orientation = WeatherUtils.getIntPreference(getActivity().getApplicationContext(), "SHARED_KEY_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

				// True only for the portrait and reverse-portrait preferences; otherwise the
				// visibilities below are left as the layout or an earlier bind of this holder set
				// them.
				boolean useDifferentLayout = false;
				switch (orientation) {
					case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
					case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
						useDifferentLayout = true;
						break;
					default:
						useDifferentLayout = false;
				}
				// For each value, "---" makes the value view INVISIBLE, keeping its space, and
				// shows its no-data view; any other value shows the value and removes the no-data
				// view with GONE.
				if (useDifferentLayout) {
					// 降水確率
					if (precip.equals("---")) {
						precipView.setVisibility(View.INVISIBLE);
						precipNoDataView.setVisibility(View.VISIBLE);
					} else {
						precipView.setVisibility(View.VISIBLE);
						precipNoDataView.setVisibility(View.GONE);
					}
					// 最高気温
					if (maxTemp.equals("---")) {
						maxTempView.setVisibility(View.INVISIBLE);
						maxNoDataView.setVisibility(View.VISIBLE);
					} else {
						maxTempView.setVisibility(View.VISIBLE);
						maxNoDataView.setVisibility(View.GONE);
					}
					// 最低気温
					if (minTemp.equals("---")) {
						minTempView.setVisibility(View.INVISIBLE);
						minNoDataView.setVisibility(View.VISIBLE);
					} else {
						minTempView.setVisibility(View.VISIBLE);
						minNoDataView.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
