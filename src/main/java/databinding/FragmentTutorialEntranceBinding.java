package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_tutorial_entrance, written as the build tools would generate it. */
public final class FragmentTutorialEntranceBinding {
  private final ConstraintLayout rootView;
  public final ImageView image;
  public final Button buttonNext;

  private FragmentTutorialEntranceBinding(ConstraintLayout rootView, ImageView image, Button buttonNext) {
    this.rootView = rootView;
    this.image = image;
    this.buttonNext = buttonNext;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTutorialEntranceBinding bind(View rootView) {
    return new FragmentTutorialEntranceBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.image),
        rootView.findViewById(R.id.button_next));
  }
}
