package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_widget_menu_label, written as the build tools would generate it. */
public final class ItemWidgetMenuLabelBinding {
  private final View rootView;
  public final TextView label;

  private ItemWidgetMenuLabelBinding(View rootView) {
    this.rootView = rootView;
    this.label = rootView.findViewById(R.id.label);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemWidgetMenuLabelBinding bind(View rootView) {
    return new ItemWidgetMenuLabelBinding(rootView);
  }

  public static ItemWidgetMenuLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ItemWidgetMenuLabelBinding(inflater.inflate(R.layout.item_widget_menu_label, parent, attachToParent));
  }
}
