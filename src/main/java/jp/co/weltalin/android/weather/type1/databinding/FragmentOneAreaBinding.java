package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_one_area, written as the build tools would generate it. */
public final class FragmentOneAreaBinding {
  private final SwipeRefreshLayout rootView;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView modules;

  private FragmentOneAreaBinding(SwipeRefreshLayout rootView, RecyclerView modules) {
    this.rootView = rootView;
    this.swipeRefreshLayout = rootView;
    this.modules = modules;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentOneAreaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_one_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOneAreaBinding bind(View rootView) {
    return new FragmentOneAreaBinding((SwipeRefreshLayout) rootView, rootView.findViewById(R.id.modules));
  }
}
