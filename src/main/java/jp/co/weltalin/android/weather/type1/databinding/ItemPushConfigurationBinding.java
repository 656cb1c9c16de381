package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.ui.menu.settings.view.PushConfigurationView;

/** View binding of layout/item_push_configuration, written as the build tools would generate it. */
public final class ItemPushConfigurationBinding {
  private final PushConfigurationView rootView;

  private ItemPushConfigurationBinding(PushConfigurationView rootView) {
    this.rootView = rootView;
  }

  public PushConfigurationView getRoot() {
    return rootView;
  }

  public static ItemPushConfigurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    PushConfigurationView root = (PushConfigurationView) inflater.inflate(R.layout.item_push_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemPushConfigurationBinding(root);
  }
}
