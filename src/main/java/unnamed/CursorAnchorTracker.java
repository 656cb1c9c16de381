/*
 * Holds the view and, in its constructor, clamps the default selection range to the text length,
 * repacking it when clamping changed either end.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;

import java.util.ArrayList;

public final class CursorAnchorTracker {
    public final View view;

    public CursorAnchorTracker(View view, AutofillView autofillView) {
        new TaggedWrapper(view);
        this.view = view;

        long selection = TextRangeDefaults.SELECTION;
        TextHolder holder = new TextHolder("");
        int length = holder.text.length();
        int compositionStart = TextRangeDefaults.COMPOSITION_START;

        // The selection packs start in the high 32 bits and end in the low 32; each end is clamped
        // to 0..length, e.g. start 5, end 9 and length 7 give 5 and 7, so packRange runs.
        int min = (int) (selection >> 32);
        if (min < 0) min = 0;
        if (min > length) min = length;

        int max = (int) (selection & 0xFFFFFFFFL);
        if (max < 0) max = 0;
        if (max > length) max = length;

        if (max != (int) (selection & 0xFFFFFFFFL) || min != (int) (selection >> 32)) {
            AppHelpers.packRange(min, max);
        }

        int defaultValue = Defaults.VALUE;

        new ArrayList();
        WeatherUtils.createStrategy(LazyMode.NONE, new SwitchingLambda(this, (byte) 21));
        new CursorAnchorInfo.Builder();
        new Matrix();
    }
}
