package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_kizashi_one_hour_empty, written as the build tools would generate it. */
public final class ItemKizashiOneHourEmptyBinding {
  private final android.widget.TextView rootView;

  private ItemKizashiOneHourEmptyBinding(android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  public android.widget.TextView getRoot() {
    return rootView;
  }

  public static ItemKizashiOneHourEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemKizashiOneHourEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kizashi_one_hour_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemKizashiOneHourEmptyBinding bind(View rootView) {
    return new ItemKizashiOneHourEmptyBinding((android.widget.TextView) rootView);
  }
}
