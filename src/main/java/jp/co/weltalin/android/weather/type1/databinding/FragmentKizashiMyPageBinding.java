package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_kizashi_my_page, written as the build tools would generate it. */
public final class FragmentKizashiMyPageBinding {
  private final androidx.recyclerview.widget.RecyclerView rootView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private FragmentKizashiMyPageBinding(androidx.recyclerview.widget.RecyclerView rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView;
  }

  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentKizashiMyPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentKizashiMyPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kizashi_my_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentKizashiMyPageBinding bind(View rootView) {
    return new FragmentKizashiMyPageBinding((androidx.recyclerview.widget.RecyclerView) rootView);
  }
}
