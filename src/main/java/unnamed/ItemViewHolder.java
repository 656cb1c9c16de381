package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The constructor's casts need these IDs to name a LinearLayout and an ImageView, or a
 * ClassCastException is thrown.
 */
public final class ItemViewHolder {
   public final View rootView;

   public ItemViewHolder(View rootView) {
      this.rootView = rootView;
      LinearLayout container = (LinearLayout)rootView.findViewById(2131298233);
      ImageView icon = (ImageView)rootView.findViewById(2131298230);
   }
}
