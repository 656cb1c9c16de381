package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_new_widget, written as the build tools would generate it. */
public final class ItemNewWidgetBinding {
  private final View rootView;
  public final ImageView image;
  public final TextView name;
  public final TextView variation;

  private ItemNewWidgetBinding(View rootView) {
    this.rootView = rootView;
    this.image = rootView.findViewById(R.id.image);
    this.name = rootView.findViewById(R.id.name);
    this.variation = rootView.findViewById(R.id.variation);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemNewWidgetBinding bind(View rootView) {
    return new ItemNewWidgetBinding(rootView);
  }

  public static ItemNewWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ItemNewWidgetBinding(inflater.inflate(R.layout.item_new_widget, parent, attachToParent));
  }
}
