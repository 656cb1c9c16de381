package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/appeal, written as the build tools would generate it. */
public final class AppealBinding {
  public final ConstraintLayout appealRoot;
  public final LinearLayout appealContainer;
  public final LottieAnimationView appealAnimation;
  public final TextView balloonText;
  public final TextView appealTitle;
  public final TextView appealText;
  public final ImageView appealBadge;
  public final View appealFooter;

  private AppealBinding(ConstraintLayout appealRoot, LinearLayout appealContainer, LottieAnimationView appealAnimation,
      TextView balloonText, TextView appealTitle, TextView appealText, ImageView appealBadge, View appealFooter) {
    this.appealRoot = appealRoot;
    this.appealContainer = appealContainer;
    this.appealAnimation = appealAnimation;
    this.balloonText = balloonText;
    this.appealTitle = appealTitle;
    this.appealText = appealText;
    this.appealBadge = appealBadge;
    this.appealFooter = appealFooter;
  }

  public ConstraintLayout getRoot() {
    return appealRoot;
  }

  public static AppealBinding bind(View rootView) {
    return new AppealBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.appeal_container),
        rootView.findViewById(R.id.appeal_animation), rootView.findViewById(R.id.balloon_text),
        rootView.findViewById(R.id.appeal_title), rootView.findViewById(R.id.appeal_text),
        rootView.findViewById(R.id.appeal_badge), rootView.findViewById(R.id.appeal_footer));
  }
}
