package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of one area tab (layout/item_area_tab). The root's tag is the area it shows.
 */
public final class TabViewHolder {
    public final View root;
    public final ImageView icon;
    public final ImageView removeButton;
    public final TextView subtitle;
    public final TextView title;

    public TabViewHolder(ConstraintLayout root, ImageView icon, ImageView removeButton, TextView subtitle, TextView title) {
        this.root = root;
        this.icon = icon;
        this.removeButton = removeButton;
        this.subtitle = subtitle;
        this.title = title;
    }
}
