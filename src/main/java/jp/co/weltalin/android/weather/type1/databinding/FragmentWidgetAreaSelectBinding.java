package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_widget_area_select, written as the build tools would generate it. */
public final class FragmentWidgetAreaSelectBinding {
  private final RecyclerView rootView;

  private FragmentWidgetAreaSelectBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentWidgetAreaSelectBinding bind(View view) {
    return new FragmentWidgetAreaSelectBinding((RecyclerView) view);
  }
}
