package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_kizashi_separator, written as the build tools would generate it. */
public final class SnowCoverBinding {
  private final android.widget.TextView rootView;
  public final android.widget.TextView text;

  private SnowCoverBinding(android.widget.TextView rootView) {
    this.rootView = rootView;
    this.text = rootView;
  }

  public android.widget.TextView getRoot() {
    return rootView;
  }

  public static SnowCoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SnowCoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kizashi_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SnowCoverBinding bind(View rootView) {
    return new SnowCoverBinding((android.widget.TextView) rootView);
  }
}
