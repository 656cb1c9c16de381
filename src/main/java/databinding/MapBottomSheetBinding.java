package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/layout_kizashi_map_bottom_sheet, written as the build tools would generate it. */
public final class MapBottomSheetBinding {
  private final android.widget.FrameLayout rootView;
  public final jp.co.weltalin.android.weather.ui.kizashi.view.InterceptTouchConstraintLayout sheetLayout;
  public final android.widget.Space cardTop;
  public final androidx.viewpager2.widget.ViewPager2 pager;
  public final android.widget.TextView shareButton;

  private MapBottomSheetBinding(android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    this.sheetLayout = rootView.findViewById(R.id.sheet_layout);
    this.cardTop = rootView.findViewById(R.id.card_top);
    this.pager = rootView.findViewById(R.id.pager);
    this.shareButton = rootView.findViewById(R.id.share_button);
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static MapBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_kizashi_map_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapBottomSheetBinding bind(View rootView) {
    return new MapBottomSheetBinding((android.widget.FrameLayout) rootView);
  }
}
