/*
 * Declares one operation that derives a long value from an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ChartColor2 {
    long compute(Context context);
}
