/*
 * Groups two RecyclerViews and a ProgressBar, all set once by the constructor and exposed as final
 * fields.
 */
package unnamed;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ListViews {
    public final RecyclerView primaryList;
    public final ProgressBar loadingIndicator;
    public final RecyclerView secondaryList;

    public ListViews(RecyclerView recyclerView, ProgressBar progressBar, RecyclerView recyclerView2) {
        this.primaryList = recyclerView;
        this.loadingIndicator = progressBar;
        this.secondaryList = recyclerView2;
    }
}
