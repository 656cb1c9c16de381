/*
 * Layout params that add an anchor position and an anchor type on top of GridParamsBase.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends GridParamsBase {
    public int anchorPosition;
    public int anchorType;

    public GridLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GridLayoutParams(int width, int height) {
        // Only this constructor sets anchorPosition to -1; the other constructors leave both
        // fields at the Java default of 0.
        super(width, height);
        anchorPosition = -1;
        anchorType = 0;
    }

    public GridLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public GridLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
