package jp.co.weltalin.android.weather.feature.common.extension

import android.app.Activity

/** Shows the activity's next transition without animation. */
@Suppress("DEPRECATION")
fun Activity.hideTransition() = overridePendingTransition(0, 0)

/** Closes the activity without animation (called from finish). */
fun Activity.hideTransitionOnFinish() = hideTransition()
