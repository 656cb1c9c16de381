package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_kizashi_report, written as the build tools would generate it. */
public final class ReportBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.ImageView icon;
  public final android.widget.ImageView myMarker;
  public final android.widget.TextView date;
  public final android.widget.ImageView contentMenu;
  public final android.widget.ImageView contentDelete;
  public final android.widget.TextView content;
  public final android.widget.TextView contentFlag;
  public final android.widget.TextView contentMore;
  public final android.view.View divider;
  public final android.widget.LinearLayout helpfulButton;
  public final com.airbnb.lottie.LottieAnimationView helpfulAnimation;
  public final android.widget.TextView helpfulCountText;

  private ReportBinding(androidx.constraintlayout.widget.ConstraintLayout rootView) {
    this.rootView = rootView;
    this.icon = rootView.findViewById(R.id.icon);
    this.myMarker = rootView.findViewById(R.id.my_marker);
    this.date = rootView.findViewById(R.id.date);
    this.contentMenu = rootView.findViewById(R.id.content_menu);
    this.contentDelete = rootView.findViewById(R.id.content_delete);
    this.content = rootView.findViewById(R.id.content);
    this.contentFlag = rootView.findViewById(R.id.content_flag);
    this.contentMore = rootView.findViewById(R.id.content_more);
    this.divider = rootView.findViewById(R.id.divider);
    this.helpfulButton = rootView.findViewById(R.id.helpful_button);
    this.helpfulAnimation = rootView.findViewById(R.id.helpful_animation);
    this.helpfulCountText = rootView.findViewById(R.id.helpful_count_text);
  }

  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kizashi_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportBinding bind(View rootView) {
    return new ReportBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
  }
}
