package share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/layout_kizashi_share_footer, written as the build tools would generate it. */
public final class LayoutKizashiShareFooterBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView tag;
  public final android.widget.TextView datetime;

  private LayoutKizashiShareFooterBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tag = rootView.findViewById(R.id.tag);
    this.datetime = rootView.findViewById(R.id.datetime);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutKizashiShareFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutKizashiShareFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_kizashi_share_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutKizashiShareFooterBinding bind(View rootView) {
    return new LayoutKizashiShareFooterBinding((android.widget.LinearLayout) rootView);
  }
}
