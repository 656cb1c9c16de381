package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_tutorial_take_over, written as the build tools would generate it. */
public final class FragmentTutorialTakeOverBinding {
  private final LinearLayout rootView;
  public final TextView userName;
  public final ProgressBar progress;
  public final Button buttonFirst;
  public final Button buttonSecond;

  private FragmentTutorialTakeOverBinding(LinearLayout rootView) {
    this.rootView = rootView;
    userName = rootView.findViewById(R.id.user_name);
    progress = rootView.findViewById(R.id.progress);
    buttonFirst = rootView.findViewById(R.id.button_first);
    buttonSecond = rootView.findViewById(R.id.button_second);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorialTakeOverBinding bind(View rootView) {
    return new FragmentTutorialTakeOverBinding((LinearLayout) rootView);
  }
}
