package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_tag_history_delete_or_empty, written as the build tools would generate it. */
public final class ItemTagHistoryDeleteOrEmptyBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.TextView delete;
  public final android.widget.TextView empty;

  private ItemTagHistoryDeleteOrEmptyBinding(android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    this.delete = rootView.findViewById(R.id.delete);
    this.empty = rootView.findViewById(R.id.empty);
  }

  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ItemTagHistoryDeleteOrEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTagHistoryDeleteOrEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_history_delete_or_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTagHistoryDeleteOrEmptyBinding bind(View rootView) {
    return new ItemTagHistoryDeleteOrEmptyBinding((android.widget.FrameLayout) rootView);
  }
}
