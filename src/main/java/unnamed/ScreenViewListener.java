/*
 * Callbacks for screen tracking: a tracking event taking a continuation, visible-area and
 * screen-name changes, and activity creation and resume.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public interface ScreenViewListener {
    Object handleTrackingEvent(ViewDebugInfo viewDebugInfo, uw1 continuation);

    void onVisibleAreaChanged(Rect area);

    void onScreenNameChanged(String screenName);

    void onActivityResumed(Activity activity);

    void onActivityCreated(Activity activity);
}
