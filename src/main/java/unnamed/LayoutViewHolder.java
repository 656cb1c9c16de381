/*
 * Pairs a ConstraintLayout with one TextView so both references travel together; it holds no other
 * state.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutViewHolder {
    public final ConstraintLayout layout;
    public final TextView view;

    public LayoutViewHolder(final ConstraintLayout layout, final TextView view) {
        this.layout = layout;
        this.view = view;
    }
}
