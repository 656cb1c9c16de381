package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_area, written as the build tools would generate it. */
public final class ItemAreaBinding {
  private final View rootView;
  public final TextView title;
  public final ImageView check;

  private ItemAreaBinding(View rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.check = rootView.findViewById(R.id.check);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemAreaBinding bind(View rootView) {
    return new ItemAreaBinding(rootView);
  }
}
