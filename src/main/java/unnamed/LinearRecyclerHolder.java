/*
 * Holds a LinearLayout and a RecyclerView in final fields so both can be passed around as one
 * value.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerHolder {

    public final LinearLayout container;

    public final RecyclerView recycler;

    public LinearRecyclerHolder(LinearLayout container, RecyclerView recycler) {
        this.container = container;
        this.recycler = recycler;
    }
}
