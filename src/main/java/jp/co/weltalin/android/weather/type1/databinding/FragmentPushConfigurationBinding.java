package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_push_configuration, written as the build tools would generate it. */
public final class FragmentPushConfigurationBinding {
  private final View rootView;
  public final RecyclerView menu;

  private FragmentPushConfigurationBinding(View rootView) {
    this.rootView = rootView;
    this.menu = rootView.findViewById(R.id.menu);
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentPushConfigurationBinding bind(View rootView) {
    return new FragmentPushConfigurationBinding(rootView);
  }
}
