package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/activity_widget_configuration, written as the build tools would generate it. */
public final class ActivityWidgetConfigurationBinding {
  private final LinearLayout rootView;
  public final Toolbar toolbar;

  private ActivityWidgetConfigurationBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWidgetConfigurationBinding bind(View view) {
    return new ActivityWidgetConfigurationBinding((LinearLayout) view);
  }

  public static ActivityWidgetConfigurationBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_widget_configuration, null, false));
  }
}
