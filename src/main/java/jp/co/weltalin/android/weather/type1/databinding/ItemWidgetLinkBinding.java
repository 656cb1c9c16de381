package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_widget_link, written as the build tools would generate it. */
public final class ItemWidgetLinkBinding {
  private final View rootView;

  private ItemWidgetLinkBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemWidgetLinkBinding bind(View rootView) {
    return new ItemWidgetLinkBinding(rootView);
  }

  public static ItemWidgetLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ItemWidgetLinkBinding(inflater.inflate(R.layout.item_widget_link, parent, attachToParent));
  }
}
