package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/fragment_kizashi_post, written as the build tools would generate it. */
public final class FragmentKizashiPostBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.ScrollView scrollView;
  public final android.widget.TextView areaName;
  public final android.widget.ImageView sunny;
  public final android.widget.ImageView cloudy;
  public final android.widget.ImageView rainy;
  public final android.widget.ImageView snowy;
  public final android.widget.TextView caution;
  public final android.widget.FrameLayout editCommentArea;
  public final jp.co.weltalin.android.weather.ui.kizashi.view.KizashiEditText editComment;
  public final android.widget.TextView editCounter;
  public final android.widget.TextView counterMax;
  public final android.widget.TextView characterLimitCaution;
  public final android.widget.TextView postLocation;
  public final android.widget.FrameLayout postButtonArea;
  public final android.widget.Button postButton;

  private FragmentKizashiPostBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.scrollView = rootView.findViewById(R.id.scroll_view);
    this.areaName = rootView.findViewById(R.id.area_name);
    this.sunny = rootView.findViewById(R.id.sunny);
    this.cloudy = rootView.findViewById(R.id.cloudy);
    this.rainy = rootView.findViewById(R.id.rainy);
    this.snowy = rootView.findViewById(R.id.snowy);
    this.caution = rootView.findViewById(R.id.caution);
    this.editCommentArea = rootView.findViewById(R.id.edit_comment_area);
    this.editComment = rootView.findViewById(R.id.edit_comment);
    this.editCounter = rootView.findViewById(R.id.edit_counter);
    this.counterMax = rootView.findViewById(R.id.counter_max);
    this.characterLimitCaution = rootView.findViewById(R.id.character_limit_caution);
    this.postLocation = rootView.findViewById(R.id.post_location);
    this.postButtonArea = rootView.findViewById(R.id.post_button_area);
    this.postButton = rootView.findViewById(R.id.post_button);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentKizashiPostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentKizashiPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kizashi_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentKizashiPostBinding bind(View rootView) {
    return new FragmentKizashiPostBinding((android.widget.LinearLayout) rootView);
  }
}
