package unnamed

import android.app.Activity
import android.os.Build

object PredictiveBackHelper {
    /** Closes [activity] without the predictive-back (system) close animation (API 34 and later). */
    @JvmStatic
    fun disablePredictiveBack(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        }
    }
}
