package jp.co.weltalin.android.weather.feature.common.extension

import android.app.Activity

/** Whether the activity is neither finishing nor destroyed. */
val Activity.isActive: Boolean get() = !isFinishing && !isDestroyed

/** Shows the activity's next transition without animation. */
@Suppress("DEPRECATION")
fun Activity.hideTransition() = overridePendingTransition(0, 0)

/** Closes the activity without animation (called from finish). */
fun Activity.hideTransitionOnFinish() = hideTransition()
