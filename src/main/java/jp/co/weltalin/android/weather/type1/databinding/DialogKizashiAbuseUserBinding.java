package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/dialog_kizashi_abuse_user, written as the build tools would generate it. */
public final class DialogKizashiAbuseUserBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.Button close;

  private DialogKizashiAbuseUserBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.close = rootView.findViewById(R.id.close);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static DialogKizashiAbuseUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogKizashiAbuseUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_kizashi_abuse_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogKizashiAbuseUserBinding bind(View rootView) {
    return new DialogKizashiAbuseUserBinding((android.widget.LinearLayout) rootView);
  }
}
