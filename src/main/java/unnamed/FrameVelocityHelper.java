/*
 * Passes a frame content velocity to a view, and ignores a LinkageError if the call cannot be
 * linked.
 */
package unnamed;

import android.view.View;

public abstract class FrameVelocityHelper {

    public static void setFrameContentVelocity(View view, float velocity) {
        try {
            view.setFrameContentVelocity(velocity);
        } catch (LinkageError e) {}

    }
}
