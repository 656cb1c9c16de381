package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_settings_push_menu, written as the build tools would generate it. */
public final class ItemSettingsPushMenuBinding {
  private final View rootView;
  public final ImageView icon;
  public final TextView title;
  public final TextView description;
  public final ImageView arrow;

  private ItemSettingsPushMenuBinding(View rootView) {
    this.rootView = rootView;
    this.icon = rootView.findViewById(R.id.icon);
    this.title = rootView.findViewById(R.id.title);
    this.description = rootView.findViewById(R.id.description);
    this.arrow = rootView.findViewById(R.id.arrow);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemSettingsPushMenuBinding bind(View rootView) {
    return new ItemSettingsPushMenuBinding(rootView);
  }
}
