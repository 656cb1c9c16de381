package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_placed_widget, written as the build tools would generate it. */
public final class ItemPlacedWidgetBinding {
  private final View rootView;
  public final ImageView image;
  public final TextView area;
  public final TextView text;

  private ItemPlacedWidgetBinding(View rootView) {
    this.rootView = rootView;
    this.image = rootView.findViewById(R.id.image);
    this.area = rootView.findViewById(R.id.area);
    this.text = rootView.findViewById(R.id.text);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemPlacedWidgetBinding bind(View rootView) {
    return new ItemPlacedWidgetBinding(rootView);
  }

  public static ItemPlacedWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ItemPlacedWidgetBinding(inflater.inflate(R.layout.item_placed_widget, parent, attachToParent));
  }
}
