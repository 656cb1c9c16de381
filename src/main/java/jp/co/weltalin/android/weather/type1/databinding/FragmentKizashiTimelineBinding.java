package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_kizashi_timeline, written as the build tools would generate it. */
public final class FragmentKizashiTimelineBinding {
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;
  public final com.google.android.material.appbar.AppBarLayout appBar;
  public final android.widget.TextView areaName;
  public final android.widget.ImageView accountIcon;
  public final android.widget.LinearLayout caution;
  public final android.widget.TextView cautionClose;
  public final android.widget.TextView tokenError;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
  public final androidx.recyclerview.widget.RecyclerView timeline;
  public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton postButton;
  public final android.widget.FrameLayout mapLayout;
  public final com.mapbox.maps.MapView mapView;
  public final android.view.View mapOverlay;
  public final databinding.MapBottomSheetBinding mapSheet;
  public final android.widget.TextView mapFullscreen;
  public final android.widget.ImageView mapLocation;
  public final android.widget.ImageView infoButton;
  public final android.widget.LinearLayout countSheet;
  public final android.widget.LinearLayout footer;
  public final android.widget.TextView footerLinkAbout;
  public final android.widget.TextView footerLinkConsent;
  public final android.widget.TextView footerLinkIkendama;
  public final android.widget.TextView footerLinkTerm;

  private FragmentKizashiTimelineBinding(androidx.coordinatorlayout.widget.CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.container = rootView;
    this.appBar = rootView.findViewById(R.id.app_bar);
    this.areaName = rootView.findViewById(R.id.area_name);
    this.accountIcon = rootView.findViewById(R.id.account_icon);
    this.caution = rootView.findViewById(R.id.caution);
    this.cautionClose = rootView.findViewById(R.id.caution_close);
    this.tokenError = rootView.findViewById(R.id.token_error);
    this.swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
    this.timeline = rootView.findViewById(R.id.timeline);
    this.postButton = rootView.findViewById(R.id.post_button);
    this.mapLayout = rootView.findViewById(R.id.map_layout);
    this.mapView = rootView.findViewById(R.id.map_view);
    this.mapOverlay = rootView.findViewById(R.id.map_overlay);
    this.mapSheet = databinding.MapBottomSheetBinding.bind(rootView.findViewById(R.id.map_sheet));
    this.mapFullscreen = rootView.findViewById(R.id.map_fullscreen);
    this.mapLocation = rootView.findViewById(R.id.map_location);
    this.infoButton = rootView.findViewById(R.id.info_button);
    this.countSheet = rootView.findViewById(R.id.count_sheet);
    this.footer = rootView.findViewById(R.id.footer);
    this.footerLinkAbout = rootView.findViewById(R.id.footer_link_about);
    this.footerLinkConsent = rootView.findViewById(R.id.footer_link_consent);
    this.footerLinkIkendama = rootView.findViewById(R.id.footer_link_ikendama);
    this.footerLinkTerm = rootView.findViewById(R.id.footer_link_term);
  }

  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentKizashiTimelineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentKizashiTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kizashi_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentKizashiTimelineBinding bind(View rootView) {
    return new FragmentKizashiTimelineBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView);
  }
}
