package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_push_area, written as the build tools would generate it. */
public final class ItemPushAreaBinding {
  private final View rootView;
  public final TextView title;
  public final ImageView check;

  private ItemPushAreaBinding(View rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.check = rootView.findViewById(R.id.check);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemPushAreaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ItemPushAreaBinding(inflater.inflate(R.layout.item_push_area, parent, attachToParent));
  }
}
