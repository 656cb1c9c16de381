/*
 * Inflates one list item layout and holds typed references to its root and three child views.
 * inflate looks up each child by id in a fixed order and builds the binding only when all three
 * are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListItemBinding {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final FrameLayout iconContainer;
    public final TextView name;

    public ListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, FrameLayout frameLayout, TextView textView) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.iconContainer = frameLayout;
        this.name = textView;
    }

    public static ListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add the view itself.
        View viewInflate = layoutInflater.inflate(2131494307, viewGroup, false);
        // i always holds the id currently being looked up, so when a lookup returns null the error
        // message names the first missing view.
        int i = R.id.icon;
        ImageView imageView = (ImageView) CoreUtils.findChildViewById(viewInflate, R.id.icon);
        if (imageView != null) {
            i = R.id.icon_container;
            FrameLayout frameLayout = (FrameLayout) CoreUtils.findChildViewById(viewInflate, R.id.icon_container);
            if (frameLayout != null) {
                i = R.id.name;
                TextView textView = (TextView) CoreUtils.findChildViewById(viewInflate, R.id.name);
                if (textView != null) {
                    return new ListItemBinding((ConstraintLayout) viewInflate, imageView, frameLayout, textView);
                }
            }
        }
        // Reached only when a required child view is missing.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

}
