/*
 * Base item decoration whose defaults add no insets and draw nothing; subclasses override only the
 * hooks they need.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerState state) {
        ((RecyclerLayoutParams) view.getLayoutParams()).viewHolder.getLayoutPosition();
        // Every side is zero, so items keep their natural bounds unless a subclass changes this.
        outRect.set(0, 0, 0, 0);
    }

    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerState state) {
    }

    public void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
    }
}
