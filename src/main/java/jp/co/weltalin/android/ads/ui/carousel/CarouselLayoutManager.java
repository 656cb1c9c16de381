/*
 * Linear layout manager for a horizontal carousel that lays out no items beyond the visible area.
 */
package jp.co.weltalin.android.ads.ui.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {
    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        // no extra layout space before or after
        extraLayoutSpace[0] = 0;
        extraLayoutSpace[1] = 0;
    }

    protected CarouselLayoutManager() {
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, with no reversed layout and a null
        // context.
        super(null, 0, false);
    }
}
