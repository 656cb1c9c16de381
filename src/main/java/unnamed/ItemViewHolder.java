/*
 * RecyclerView holder built either from a plain row view, where it looks up a container and an
 * icon by id, or from a view binding whose root becomes the row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public final View rootView;
   public final ViewBinding binding;

   public ItemViewHolder(View rootView) {
      super(rootView);
      this.rootView = rootView;
      // binding stays null for holders built from a plain view; only the binding constructor sets
      // it.
      this.binding = null;
      LinearLayout container = (LinearLayout)rootView.findViewById(2131298233);
      ImageView icon = (ImageView)rootView.findViewById(2131298230);
   }

    public ItemViewHolder(ViewBinding itemViewBinding) {
        super(itemViewBinding.getRoot());
        this.rootView = itemViewBinding.getRoot();
        this.binding = itemViewBinding;
    }
}
