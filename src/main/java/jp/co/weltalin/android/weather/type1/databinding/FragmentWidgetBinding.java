package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_widget, written as the build tools would generate it. */
public final class FragmentWidgetBinding {
  private final View rootView;
  public final RecyclerView list;

  private FragmentWidgetBinding(View rootView) {
    this.rootView = rootView;
    this.list = rootView.findViewById(R.id.list);
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentWidgetBinding bind(View rootView) {
    return new FragmentWidgetBinding(rootView);
  }

  public static FragmentWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentWidgetBinding(inflater.inflate(R.layout.fragment_widget, parent, attachToParent));
  }
}
