package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/dialog_action_select, written as the build tools would generate it. */
public final class DialogActionSelectBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView blockUser;
  public final android.widget.TextView blockPost;
  public final android.widget.TextView report;

  private DialogActionSelectBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.blockUser = rootView.findViewById(R.id.block_user);
    this.blockPost = rootView.findViewById(R.id.block_post);
    this.report = rootView.findViewById(R.id.report);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static DialogActionSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogActionSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_action_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogActionSelectBinding bind(View rootView) {
    return new DialogActionSelectBinding((android.widget.LinearLayout) rootView);
  }
}
