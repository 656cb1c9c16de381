package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_link_area, written as the build tools would generate it. */
public final class FragmentLinkAreaBinding {
  private final View rootView;
  public final RecyclerView recyclerView;

  private FragmentLinkAreaBinding(View rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentLinkAreaBinding bind(View rootView) {
    return new FragmentLinkAreaBinding(rootView);
  }
}
