package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;

/** View binding of layout/item_link_area_guide, written as the build tools would generate it. */
public final class ItemLinkAreaGuideBinding {
  private final View rootView;

  private ItemLinkAreaGuideBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemLinkAreaGuideBinding bind(View rootView) {
    return new ItemLinkAreaGuideBinding(rootView);
  }
}
