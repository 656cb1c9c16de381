/*
 * Keeps auto-size settings for a TextView. mode starts at 0, step, min and max start at -1, sizes
 * starts empty and hasSizes starts false. sortedPositiveDistinct normalises an array of sizes.
 * supportsAutoSize is false only when the view is an InputRequest.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public final class TextAutoSizer {
    public int mode;
    public float stepSize;
    public float minSize;
    public float maxSize;
    public int[] sizes;
    public boolean hasSizes;
    public final TextView textView;
    public final Context context;

    static {
        new RectF();
        new ConcurrentHashMap();
    }

    public TextAutoSizer(final TextView textView) {
        this.mode = 0;
        this.stepSize = -1.0f;
        this.minSize = -1.0f;
        this.maxSize = -1.0f;
        this.sizes = new int[0];
        this.hasSizes = false;
        this.textView = textView;
        this.context = textView.getContext();
        new AutoSizeHelper();
    }

    /**
     * Sorts the given array in place, then collects its positive values without repeats. It
     * returns that same, now sorted, array when nothing was dropped, and a new shorter one
     * otherwise. For example, {5, 0, 3, 5} sorts to {0, 3, 5, 5} and yields {3, 5}. An empty array
     * is returned as is.
     */
    public static int[] sortedPositiveDistinct(final int[] copy) {
        final int length = copy.length;
        if (length == 0) {
            return copy;
        }
        Arrays.sort(copy);
        final ArrayList list = new ArrayList();
        for (int i = 0; i < length; ++i) {
            final int n = copy[i];
            // The list stays sorted because the input is sorted, which keeps binarySearch valid
            // for the duplicate check.
            if (n > 0 && Collections.binarySearch(list, (Integer)n) < 0) {
                list.add(n);
            }
        }
        // Equal lengths mean every entry was positive and distinct.
        if (length == list.size()) {
            return copy;
        }
        final int size = list.size();
        final int[] array = new int[size];
        for (int j = 0; j < size; ++j) {
            array[j] = (int)list.get(j);
        }
        return array;
    }

    public final boolean supportsAutoSize() {
        return this.textView instanceof InputRequest ^ true;
    }
}
