package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_settings_menu, written as the build tools would generate it. */
public final class ItemSettingsMenuBinding {
  private final View rootView;
  public final ImageView icon;
  public final TextView title;
  public final TextView description;

  private ItemSettingsMenuBinding(View rootView) {
    this.rootView = rootView;
    this.icon = rootView.findViewById(R.id.icon);
    this.title = rootView.findViewById(R.id.title);
    this.description = rootView.findViewById(R.id.description);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemSettingsMenuBinding bind(View rootView) {
    return new ItemSettingsMenuBinding(rootView);
  }
}
