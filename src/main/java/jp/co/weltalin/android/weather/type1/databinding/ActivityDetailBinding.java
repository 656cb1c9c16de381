package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabView;

/** View binding of layout/activity_detail, written as the build tools would generate it. */
public final class ActivityDetailBinding {
  private final LinearLayout rootView;
  public final AreaTabView tabView;
  public final ViewPager2 areaPager;
  public final Button radarButton;
  public final Button kizashiButton;
  public final Button menuButton;
  public final Button settingsButton;
  public final View menuBadge;
  public final Button registerButton;

  private ActivityDetailBinding(LinearLayout rootView, AreaTabView tabView, ViewPager2 areaPager, Button radarButton,
      Button kizashiButton, Button menuButton, Button settingsButton, View menuBadge, Button registerButton) {
    this.rootView = rootView;
    this.tabView = tabView;
    this.areaPager = areaPager;
    this.radarButton = radarButton;
    this.kizashiButton = kizashiButton;
    this.menuButton = menuButton;
    this.settingsButton = settingsButton;
    this.menuBadge = menuBadge;
    this.registerButton = registerButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDetailBinding bind(View rootView) {
    return new ActivityDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.tab_view),
        rootView.findViewById(R.id.area_pager), rootView.findViewById(R.id.radar_button),
        rootView.findViewById(R.id.kizashi_button), rootView.findViewById(R.id.menu_button),
        rootView.findViewById(R.id.settings_button), rootView.findViewById(R.id.menu_badge),
        rootView.findViewById(R.id.register_button));
  }
}
