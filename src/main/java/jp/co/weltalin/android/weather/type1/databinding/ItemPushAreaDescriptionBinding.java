package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_push_area_description, written as the build tools would generate it. */
public final class ItemPushAreaDescriptionBinding {
  private final View rootView;

  private ItemPushAreaDescriptionBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemPushAreaDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ItemPushAreaDescriptionBinding(inflater.inflate(R.layout.item_push_area_description, parent, attachToParent));
  }
}
