/*
 * Applies a style to a view from a context, attributes and a float.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public interface ViewStyler {
    void applyStyle(Context context, AttributeSet attributeSet, float value);
}
