package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/dialog_share_kizashi_map, written as the build tools would generate it. */
public final class DialogShareKizashiMapBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.ImageView image;
  public final android.widget.Button buttonShare;

  private DialogShareKizashiMapBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.image = rootView.findViewById(R.id.image);
    this.buttonShare = rootView.findViewById(R.id.button_share);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static DialogShareKizashiMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogShareKizashiMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_kizashi_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogShareKizashiMapBinding bind(View rootView) {
    return new DialogShareKizashiMapBinding((android.widget.LinearLayout) rootView);
  }
}
