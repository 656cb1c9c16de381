/*
 * Wraps a platform accessibility CollectionItemInfo in an untyped holder built through a static
 * factory.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoCompat {
    public final Object info;

    public static CollectionItemInfoCompat obtainCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // The parameter order differs from the platform call: selected comes first here but last
        // in obtain, and the heading argument is always false.
        return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    public CollectionItemInfoCompat(Object info) {
        this.info = info;
    }
}
