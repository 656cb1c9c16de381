package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_tag_histroy, written as the build tools would generate it. */
public final class ItemTagHistroyBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView text;
  public final android.widget.ImageView deleteButton;

  private ItemTagHistroyBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.text = rootView.findViewById(R.id.text);
    this.deleteButton = rootView.findViewById(R.id.delete_button);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTagHistroyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTagHistroyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_histroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTagHistroyBinding bind(View rootView) {
    return new ItemTagHistroyBinding((android.widget.LinearLayout) rootView);
  }
}
