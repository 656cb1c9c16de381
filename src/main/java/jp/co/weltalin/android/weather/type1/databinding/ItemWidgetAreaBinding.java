package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_widget_area, written as the build tools would generate it. */
public final class ItemWidgetAreaBinding {
  private final View rootView;
  public final TextView title;
  public final TextView message;
  public final ImageView check;
  public final ProgressBar progress;

  private ItemWidgetAreaBinding(View rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.message = rootView.findViewById(R.id.message);
    this.check = rootView.findViewById(R.id.check);
    this.progress = rootView.findViewById(R.id.progress);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemWidgetAreaBinding bind(View view) {
    return new ItemWidgetAreaBinding(view);
  }
}
