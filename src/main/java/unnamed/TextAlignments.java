/*
 * Holds the left and right text alignments, resolved once when the class loads.
 */
package unnamed;

import android.text.Layout;

public abstract class TextAlignments {
    public static final Layout.Alignment leftAlignment;
    public static final Layout.Alignment rightAlignment;

    static {
        // Looked up by name, falling back to ALIGN_NORMAL when a constant is absent
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment left = alignment;
        Layout.Alignment right = alignment;
        // Matching on name() picks these constants without naming them in source; if neither name
        // appears, both stay ALIGN_NORMAL.
        for (Layout.Alignment name : Layout.Alignment.values()) {
            if (CoreUtils.areEqual(name.name(), "ALIGN_LEFT")) {
                left = name;
            } else if (CoreUtils.areEqual(name.name(), "ALIGN_RIGHT")) {
                right = name;
            }
        }
        leftAlignment = left;
        rightAlignment = right;
    }
}
