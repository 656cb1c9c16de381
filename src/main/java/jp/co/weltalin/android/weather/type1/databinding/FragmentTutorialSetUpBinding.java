package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_tutorial_set_up, written as the build tools would generate it. */
public final class FragmentTutorialSetUpBinding {
  private final LinearLayout rootView;
  @Nullable public final TextView notificationTitle;
  @Nullable public final TextView notificationSummary;
  @Nullable public final Button notificationExecute;
  @Nullable public final View notificationDone;
  public final TextView locationTitle;
  public final TextView locationSummary;
  public final Button locationExecute;
  public final View locationDone;
  public final Button buttonNext;

  private FragmentTutorialSetUpBinding(LinearLayout rootView) {
    this.rootView = rootView;
    notificationTitle = rootView.findViewById(R.id.notification_title);
    notificationSummary = rootView.findViewById(R.id.notification_summary);
    notificationExecute = rootView.findViewById(R.id.notification_execute);
    notificationDone = rootView.findViewById(R.id.notification_done);
    locationTitle = rootView.findViewById(R.id.location_title);
    locationSummary = rootView.findViewById(R.id.location_summary);
    locationExecute = rootView.findViewById(R.id.location_execute);
    locationDone = rootView.findViewById(R.id.location_done);
    buttonNext = rootView.findViewById(R.id.button_next);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorialSetUpBinding bind(View rootView) {
    return new FragmentTutorialSetUpBinding((LinearLayout) rootView);
  }
}
