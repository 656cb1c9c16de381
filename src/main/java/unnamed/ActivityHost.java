/*
 * Lets callers start activities for results, reach the hosting Activity, and find or register
 * tag-keyed lifecycle callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    void startActivityForResult(Intent intent, int requestCode);

    Activity getActivity();

    LifecycleCallback findFragment(Class fragmentClass, String tag);
    void addResultListener(String tag, LifecycleCallback listener);
}
