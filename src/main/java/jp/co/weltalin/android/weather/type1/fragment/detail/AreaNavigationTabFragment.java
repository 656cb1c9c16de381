/*
 * Shows one tab per registered point in a horizontal scroll view, with an indicator under the
 * selected tab and the register button placed from the indicator's width. setItems rebuilds the
 * tabs through addTabs, bindTab and updateTabStyle. The tab views' ids are their indices, which
 * the click listener reports to the host. A global-layout listener, added on view creation, on
 * each rebuild and on insertTab, runs once after layout: it scrolls to selectedIndex, places the
 * indicator, updates the edge gradations and removes itself. onCreateView picks between a
 * landscape style (isMultiWindow false, gradations tied to scrolling) and a second style used in
 * every other case, so setSelectedIndex must be called before setItems for the rebuild to pick it
 * up.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.fragment.BaseFragment;
import jp.co.weltalin.android.weather.type1.view.ObservableHorizontalScrollView;
import jp.co.weltalin.android.yssens.YSSensBeaconer;

/**
 * エリア変更ナビゲーションタブ表示用Fragment
 */
public class AreaNavigationTabFragment extends BaseFragment implements
		ObservableHorizontalScrollView.OnScrollChangedListener {
	
	/** Android Java クラス名*/
    private static final String TAG = AreaNavigationTabFragment.class.getSimpleName();

    /** タブ数が多い時のエリア名表示最大文字数*/
	static final private int EMPTY_NAME_DISPLAY_LENGTH = 10;

	/** 未選択状態の色*/
	private int unselectedColor = 0;
	/** 選択状態の色*/
	private int selectedColor = 0;
	/** 選択状態（サブ項目）の色*/
	private int selectedSubColor = 0;
	
	/**
	 * Kept from onCreateView for addTabs, so tabs can only be built after the view exists.
	 */
	private LayoutInflater inflater = null;
	
	/**
	 * Only looked up in the landscape branch of onCreateView; they stay null otherwise, which
	 * skips all gradation handling.
	 */
	private View leftGradation;
	private View rightGradation;
	
	/** ナビゲーションタブを表示するベース*/
	private LinearLayout tabContainer = null;
	
	/** 表示データ（位置情報）*/
	private LinkedList<WeatherBean> items = null;
	
	/** タブ操作時の親Activityへの通知用コールバック*/
	private OnTabSelectedListener selectionListener = null;
	
	private ObservableHorizontalScrollView scrollView = null;

	/**
	 * Set through setBeaconer; while null, tab clicks send no click beacon.
	 */
	protected YSSensBeaconer beaconer;
	
	/** onLayout 未実行を判定する項目*/
	private boolean firstLayout = true;
	
	/** 選択中のタブ*/
	private int selectedIndex = 0;

	/**
	 * True whenever onCreateView did not take the landscape branch, which includes plain portrait
	 * and not only multi-window mode.
	 */
	private boolean isMultiWindow;
	
	/**
	 * Written by bindTab: the display width in the non-landscape style, the
	 * landscape_navigation_tab_width dimension otherwise. It sets the right-gradation threshold.
	 */
	private int tabWidth;

	public interface OnTabSelectedListener {
		/**
		 * index is the clicked tab's view id, which equals its position in items.
		 */
		void onTabSelected(int index);
	}
	
	public AreaNavigationTabFragment() {
		// Required empty public constructor
	}
	
	/**
	 * インデックス設定
	 * 適用は addTabs で実行されるので、その前に呼び出す。
	 *  
	 * @param index
	 */
	public void setSelectedIndex(final int index) {
		selectedIndex = index;
	}
	
	/**
	 * インジケータの表示を更新
	 * 
	 * @param position
	 * @param positionOffset
	 */
	public void updateIndicator(int position, float positionOffset) {
		// The indicator blends the current tab with the next one by positionOffset (0 to 1).
		// Example: widths 100 and 140 at offset 0.5 give width 50 + 70 = 120 and a left margin of
		// 50 plus the widths of all earlier tabs. margin_small is then added in the landscape
		// style.
		if (tabContainer == null) {
			return;
		}
		// Clamps to the last tab when the position is past the end.
		if (position >= tabContainer.getChildCount()) {
			position = tabContainer.getChildCount() - 1;
		}
		
		View selectd = tabContainer.getChildAt(position);
		if (selectd == null) {
			return;
		}
		
		View next = null;
		if (position + 1 < tabContainer.getChildCount()) {
			next = tabContainer.getChildAt(position + 1);
		}
		
		int width = (int) (selectd.getWidth() * (1 - positionOffset));
		if (next != null) {
			width += next.getWidth() * positionOffset;
		}
		
		int leftMargin = (int) (selectd.getWidth() * positionOffset);
		for (int i = 0; i < position; i++) {
			leftMargin += tabContainer.getChildAt(i).getWidth();
		}
		Resources resources = getResources();
		int registMarginWidth = resources.getDimensionPixelSize(R.dimen.register_btn_width);

		if (!isMultiWindow) {
			leftMargin += resources.getDimensionPixelSize(R.dimen.margin_small);
		}

		RelativeLayout.LayoutParams params =
				(RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
		params.width = width;
		params.setMargins(leftMargin, params.topMargin, 0, 0);
		indicatorView.setLayoutParams(params);

		ImageView addButton =
				(ImageView) getActivity().findViewById(R.id.register_btn);
		// The register button's right margin becomes half of the indicator width minus the button
		// width, e.g. (120 − 40) / 2 = 40.
		leftMargin = (width - registMarginWidth) / 2;

		params = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
		params.setMargins(0, params.topMargin, leftMargin, 0);
		addButton.setLayoutParams(params);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldL, int oldT) {
		if (leftGradation != null && rightGradation != null) {
			if (l < 10) {
				leftGradation.setVisibility(View.GONE);
			} else {
				leftGradation.setVisibility(View.VISIBLE);
			}

			if (l > tabContainer.getWidth() - tabWidth - 10) {
				rightGradation.setVisibility(View.GONE);
			} else {
				rightGradation.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The old tab is unstyled through selectedIndex before selectedIndex is overwritten. selectTab
	 * restyles and scrolls, and the beacon reports a 1-based index. isFragmentUnavailable is
	 * checked again because the host callback runs in between.
	 */
	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (isFragmentUnavailable()) {
				return;
			}

			if (v == null || tabContainer == null ||
					selectionListener == null) {
				return;
			}

			updateTabStyle(tabContainer.getChildAt(selectedIndex), false);
			updateTabStyle(v, true);

			selectTab(v.getId());
			if (selectionListener != null) {
				selectionListener.onTabSelected(v.getId());
			}
			selectedIndex = v.getId();
			if (isFragmentUnavailable()) {
				return;
			}
			if (beaconer != null) {
				beaconer.doClickBeacon("", "a_nav", "area",
						String.valueOf(selectedIndex + 1));
			}
		}
	};

	/**
	 * Rebinds the existing tab view at index without adding a view, and queues a layout pass that
	 * scrolls and places the indicator again.
	 */
	public void insertTab(int index, WeatherRegisteredPointBean bean,
			boolean isCurrent, boolean isSearch) {
		if (scrollView == null || tabContainer == null) {
			return;
		}

		ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(layoutListener);

		bindTab(tabContainer.getChildAt(index), bean, (index == selectedIndex),
				isCurrent, isSearch);
	}
	
	public void setBeaconer(YSSensBeaconer beaconer) {
		this.beaconer = beaconer;
	}
	
	public void selectTab(int index) {
		scrollToTab(index, true);
	}
	
	/**
	 * An out-of-range index is ignored. selectedIndex is clamped in case the tab list shrank. The
	 * target is centred: left 400 + width 200 / 2 − viewport 600 / 2 = 200, and
	 * HorizontalScrollView clamps values outside its range.
	 */
	public void scrollToTab(int index, boolean smooth) {
		if (tabContainer == null || index < 0 ||
				tabContainer.getChildCount() - 1 < index) {
			return;
		}

		if (selectedIndex >= tabContainer.getChildCount()) {
			selectedIndex = tabContainer.getChildCount() - 1;
		}

		View target = tabContainer.getChildAt(index);
		View selected = tabContainer.getChildAt(selectedIndex);
		if (target == null || selected == null) {
			return;
		}
		
		updateTabStyle(selected, false);
		updateTabStyle(target, true);
		selectedIndex = index;
		if (scrollView != null) {
			int scrollPosition = target.getLeft()
					+ (target.getWidth() / 2)
					- (scrollView.getWidth() / 2);
			if (smooth) {
				scrollView.smoothScrollTo(scrollPosition, 0);
			} else {
				scrollView.scrollTo(scrollPosition, 0);
			}
		}
	}

	/**
	 * Each tab's layout follows multi-window mode, and its id is its index. Only the first tab can
	 * be the current-location tab and only the last can be the search tab. Example: three items
	 * with both flags set make tab 0 current and tab 2 search.
	 */
	private void addTabs(int actevateIndex, boolean isCurrent, boolean isSearch) {
		if (items == null || scrollView == null || isFragmentUnavailable() ||
				isDetached()) {
			return;
		}

		ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(layoutListener);

		int itemCount = items.size();
		for (int index = 0; index < itemCount; index++) {
            View tabRoot;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && getActivity().isInMultiWindowMode()) {
                tabRoot = inflater.inflate(R.layout.multi_window_cell_area_navigation_tab, tabContainer, false);
            } else {
                tabRoot = inflater.inflate(R.layout.cell_area_navigation_tab, tabContainer, false);
            }
			tabRoot.setId(index);
			tabRoot.setOnClickListener(tabClickListener);

			bindTab(tabRoot, (WeatherRegisteredPointBean)items.get(index),
					(index == actevateIndex),
					isCurrent && (index == 0),
					isSearch && (index == itemCount - 1));
			tabContainer.addView(tabRoot);
		}
	}
	
	/**
	 * Also sets the tabWidth field; the local tabWidth shadows it. In landscape the local width is
	 * the dimension minus margin_small on each side. Example: 360 − 16 = 344.
	 */
	private void bindTab(View tabRoot, WeatherRegisteredPointBean value,
			boolean isSelected, boolean isCurrent, boolean isSearch) {
		if (tabRoot == null || getActivity() == null) {
			return;
		}
		
		TextView locationView = (TextView) tabRoot.findViewById(R.id.tabbar_location_name);
		TextView subLocationView = (TextView) tabRoot.findViewById(R.id.tabbar_sub_location_name);
		ImageView iconView = (ImageView) tabRoot.findViewById(R.id.tabbar_icon_image);

		String locationStr = "";
		String subLocationStr;
		boolean iconEnabled = false;

		int tabCount = items.size();
		Resources resources = getResources();
		int tabWidth;
		if (isMultiWindow) {
			this.tabWidth = getScreenWidth();
			tabWidth = this.tabWidth;
		} else {
			this.tabWidth = resources.getDimensionPixelSize(R.dimen.
					landscape_navigation_tab_width);
			tabWidth = this.tabWidth - resources.getDimensionPixelSize(R.dimen.margin_small) * 2;

			// With two tabs or fewer everything fits, so both fades are hidden.
			if (tabCount <= 2 && leftGradation != null &&
					rightGradation != null) {
				leftGradation.setVisibility(View.GONE);
				rightGradation.setVisibility(View.GONE);
			}
		}

		// With more than two tabs, names are cut to EMPTY_NAME_DISPLAY_LENGTH and the tab keeps
		// its inflated size. Otherwise the width is split evenly, e.g. 344 / 2 = 172.
		if (tabCount > 2) {
			locationStr = WeatherUtils.truncateText(value.getAreaName(),
					EMPTY_NAME_DISPLAY_LENGTH);
		} else {
			locationStr = value.getAreaName();
			tabRoot.setLayoutParams(new LinearLayout.LayoutParams(
					tabWidth / tabCount, resources.getDimensionPixelSize(
					R.dimen.navigation_tab_height)));
		}

		// The current-location tab shows the fixed label 現在地 with the area name below it.
		// updateTabStyle later finds this tab by that label to pick its icon.
		if (isCurrent) {
			subLocationStr = value.getAreaName();
			locationStr = "現在地";
			iconEnabled = true;
			if (isMultiWindow) {
				iconView.setImageResource(R.drawable.icon_tab_current);
			}
		} else if (value.isSearchArea()){
			subLocationStr = value.getAddress();
			iconEnabled = false;
		} else {
			subLocationStr = "";
			iconEnabled = false;
		}

		// Icon visibility has to be set before updateTabStyle runs, because in the landscape style
		// the search icon is chosen from that visibility.
		if (isSearch) {
			if (isMultiWindow) {
				iconView.setImageResource(R.drawable.icon_tab_search);
			}
			iconEnabled = true;
		}

		if (iconEnabled) {
			iconView.setVisibility(View.VISIBLE);
		} else {
			iconView.setVisibility(View.GONE);
		}
		
		locationView.setText(locationStr);

		if (WeatherUtils.isEmptyText(subLocationStr)) {
			subLocationView.setVisibility(View.GONE);
		} else {
			subLocationView.setText(subLocationStr);
			subLocationView.setVisibility(View.VISIBLE);
		}
		
		updateTabStyle(tabRoot, isSelected);
	}
	
	/**
	 * Only colours apply in the non-landscape style. Landscape adds bold text, a background,
	 * margin_small side margins on the selected tab (zero on the others) and the on/off icon
	 * variants.
	 */
	private void updateTabStyle(View view, boolean isSelect) {
		if (view == null) {
			return;
		}
		
		TextView subLocationView = (TextView) view.findViewById(R.id.tabbar_sub_location_name);
		TextView locationView = (TextView) view.findViewById(R.id.tabbar_location_name);
		
		if (isSelect) {
			view.setSelected(true);
			subLocationView.setTextColor(selectedSubColor);
			locationView.setTextColor(selectedColor);
		} else {
			view.setSelected(false);
			subLocationView.setTextColor(unselectedColor);
			locationView.setTextColor(unselectedColor);
		}

		if (isMultiWindow) {
			return;
		}

		Typeface typeface;
		int typefaceStyle = Typeface.NORMAL;
		int margin = 0;
		if (isSelect) {
			typeface = Typeface.DEFAULT;
			typefaceStyle = Typeface.BOLD;
			view.setBackgroundResource(R.drawable.shape_landscape_navigation_tab_header_enable);
			margin = getResources().getDimensionPixelSize(R.dimen.margin_small);

			if ("現在地".equals(locationView.getText())) {
				ImageView iconView = (ImageView) view.findViewById(R.id.tabbar_icon_image);
				iconView.setImageResource(R.drawable.icon_tab_current_landscape_on);
			} else if (view.findViewById(R.id.tabbar_icon_image).getVisibility() ==
					View.VISIBLE) {
				ImageView iconView = (ImageView) view.findViewById(R.id.tabbar_icon_image);
				iconView.setImageResource(R.drawable.icon_tab_search_landscape_on);
			}
		} else {
			typeface = Typeface.DEFAULT;
			view.setBackgroundResource(R.drawable.shape_landscape_navigation_tab_header_disable);
			if ("現在地".equals(locationView.getText())) {
				ImageView iconView = (ImageView) view.findViewById(R.id.tabbar_icon_image);
				iconView.setImageResource(R.drawable.icon_tab_current_landscape_off);
			} else if (view.findViewById(R.id.tabbar_icon_image).getVisibility() ==
					View.VISIBLE) {
				ImageView iconView = (ImageView) view.findViewById(R.id.tabbar_icon_image);
				iconView.setImageResource(R.drawable.icon_tab_search_landscape_off);
			}
		}

		locationView.setTypeface(typeface, typefaceStyle);

		// The cast holds because tabs are inflated with tabContainer, a LinearLayout, as parent.
		LinearLayout.LayoutParams params =
				(LinearLayout.LayoutParams) view.getLayoutParams();
		params.setMargins(margin, params.topMargin, margin, params.bottomMargin);
		view.setLayoutParams(params);
	}

	/**
	 * Returns 0 when the fragment is not attached. Without a window manager it falls back to the
	 * landscape tab width dimension; otherwise it returns the full display width.
	 */
	private int getScreenWidth() {
		if (isFragmentUnavailable() || getActivity() == null || !isAdded()) {
			return 0;
		}

		if (getActivity().getWindowManager() == null) {
			return getResources().getDimensionPixelSize(R.dimen.landscape_navigation_tab_width);
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(
					metrics);
			return metrics.widthPixels;
		}
	}

	/**
	 * データリストを設定
	 * @param items リスト
	 */
	public void setItems(List<WeatherBean> items, boolean isCurrent, boolean isSearch) {
		// The cast requires a LinkedList. Before the view exists, only the list is stored.
		this.items = (LinkedList<WeatherBean>)items;
		if (tabContainer != null) {
			tabContainer.removeAllViews();
			addTabs(selectedIndex, isCurrent, isSearch);
			indicatorView.setVisibility(View.VISIBLE);
		}
	}

	public void setSelectionListener(OnTabSelectedListener listener) {
		selectionListener = listener;
	}

	private View indicatorView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        && getActivity().isInMultiWindowMode()) {
            view = inflater.inflate(R.layout.multi_window_fragment_area_navigation_tab, container, false);
		} else {
            view = inflater.inflate(R.layout.fragment_area_navigation_tab, container, false);
		}

		scrollView = (ObservableHorizontalScrollView)view.findViewById(R.id.category_base_scroll);
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        // The first layout pass triggers the initial scroll without animation, because firstLayout
        // is still true.
        vto.addOnGlobalLayoutListener(layoutListener);

		Resources resources = getResources();

		// The landscape style needs a stored landscape orientation, and also that the device is
		// below API 24 or not in multi-window mode.
		int orientation = WeatherUtils.getPreferenceInt(getActivity().
				getApplicationContext(), "SHARED_KEY_ORIENTATION",
				ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		int unselectColor;
		int selectColor;
		int selectSubColor;

		if ((orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
				orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
				&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
				|| !getActivity().isInMultiWindowMode())) {
			leftGradation = view.findViewById(R.id.left_gradation);
			rightGradation = view.findViewById(R.id.right_gradation);
			
			scrollView.setObservableHorizontalScrollViewListener(this);
			unselectColor = R.color.white;
			selectColor = R.color.header_bg;
			selectSubColor = R.color.header_bg;
			isMultiWindow = false;
		} else {
			unselectColor = R.color.detail_navi_not_selected_color;
			selectColor = R.color.default_text;
			selectSubColor = R.color.detail_subtitle;
			isMultiWindow = true;
		}

		// Colour resource ids are resolved once here to colour values used by updateTabStyle.
		unselectedColor = ContextCompat.getColor(getContext(), unselectColor);
		selectedColor = ContextCompat.getColor(getContext(), selectColor);
		selectedSubColor = ContextCompat.getColor(getContext(),
				selectSubColor);

		tabContainer = (LinearLayout) view.findViewById(R.id.category_base_layout);
		indicatorView = view.findViewById(R.id.navi_indicator);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		items = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Unhooks the fragment from the scroll view before the tabs are removed.
		scrollView.setObservableHorizontalScrollViewListener(null);

		tabContainer.removeAllViews();
	}
	
	@Override
	public void onPause() {
		super.onPause();
        // Removes any layout listener still pending so it cannot fire while the fragment is
        // paused.
        removeLayoutListener();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	private void removeLayoutListener() {
		if (getView() == null || getView().getViewTreeObserver() == null) {
			return;
		}

		// removeOnGlobalLayoutListener exists only from API 16, so older devices use the
		// deprecated name.
		if (Build.VERSION.SDK_INT <= 15) {
			scrollView.getViewTreeObserver().
					removeGlobalOnLayoutListener(layoutListener);
		} else {
			scrollView.getViewTreeObserver().
					removeOnGlobalLayoutListener(layoutListener);
		}
	}

	/**
     * レイアウト設定時のリスナー
     * TabBarのスクロール位置を決定する
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
			new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (isFragmentUnavailable()) {
						return;
					}
					scrollToTab(selectedIndex, !firstLayout);

					firstLayout = false;
					updateIndicator(selectedIndex, 0.0f);

					removeLayoutListener();
					if (scrollView == null ||
							leftGradation == null || rightGradation == null) {
						return;
					}

					int scrollX = scrollView.getScrollX();
					if (scrollX < 10) {
						leftGradation.setVisibility(View.GONE);
					} else {
						leftGradation.setVisibility(View.VISIBLE);
					}

					if (scrollX > tabContainer.getWidth() - tabWidth - 10) {
						rightGradation.setVisibility(View.GONE);
					} else {
						rightGradation.setVisibility(View.VISIBLE);
					}
				}
			};
}
