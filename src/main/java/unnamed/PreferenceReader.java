/*
 * Looks up integer preference values by key through a Context.
 */
package unnamed;

import android.content.Context;

public interface PreferenceReader {
    int getDefaultPreference(Context context, String key);

    int getPreference(Context context, String key, boolean flag);
}
