package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_kizashi_map_card, written as the build tools would generate it. */
public final class MapCardBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.ImageView weatherIcon;
  public final android.widget.ImageView accountIcon;
  public final android.widget.TextView date;
  public final android.widget.ImageView menuButton;
  public final android.widget.TextView deleteButton;
  public final jp.co.weltalin.android.weather.ui.kizashi.view.CardScrollView contentScrollView;
  public final android.widget.TextView content;
  public final android.view.View reactionSeparator;
  public final android.widget.LinearLayout helpfulButton;
  public final com.airbnb.lottie.LottieAnimationView helpfulIcon;
  public final android.widget.TextView helpfulCount;

  private MapCardBinding(androidx.constraintlayout.widget.ConstraintLayout rootView) {
    this.rootView = rootView;
    this.weatherIcon = rootView.findViewById(R.id.weather_icon);
    this.accountIcon = rootView.findViewById(R.id.account_icon);
    this.date = rootView.findViewById(R.id.date);
    this.menuButton = rootView.findViewById(R.id.menu_button);
    this.deleteButton = rootView.findViewById(R.id.delete_button);
    this.contentScrollView = rootView.findViewById(R.id.content_scroll_view);
    this.content = rootView.findViewById(R.id.content);
    this.reactionSeparator = rootView.findViewById(R.id.reaction_separator);
    this.helpfulButton = rootView.findViewById(R.id.helpful_button);
    this.helpfulIcon = rootView.findViewById(R.id.helpful_icon);
    this.helpfulCount = rootView.findViewById(R.id.helpful_count);
  }

  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static MapCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kizashi_map_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapCardBinding bind(View rootView) {
    return new MapCardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
  }
}
