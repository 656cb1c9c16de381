package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_kizashi_history_title, written as the build tools would generate it. */
public final class ItemKizashiHistoryTitleBinding {
  private final android.widget.TextView rootView;

  private ItemKizashiHistoryTitleBinding(android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  public android.widget.TextView getRoot() {
    return rootView;
  }

  public static ItemKizashiHistoryTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemKizashiHistoryTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kizashi_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemKizashiHistoryTitleBinding bind(View rootView) {
    return new ItemKizashiHistoryTitleBinding((android.widget.TextView) rootView);
  }
}
