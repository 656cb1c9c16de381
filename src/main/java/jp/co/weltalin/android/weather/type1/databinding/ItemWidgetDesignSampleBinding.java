package jp.co.weltalin.android.weather.type1.databinding;

import android.view.View;
import android.widget.ImageView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_widget_design_sample, written as the build tools would generate it. */
public final class ItemWidgetDesignSampleBinding {
  private final View rootView;
  public final ImageView image;
  public final ImageView check;

  private ItemWidgetDesignSampleBinding(View rootView) {
    this.rootView = rootView;
    this.image = rootView.findViewById(R.id.image);
    this.check = rootView.findViewById(R.id.check);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemWidgetDesignSampleBinding bind(View view) {
    return new ItemWidgetDesignSampleBinding(view);
  }
}
