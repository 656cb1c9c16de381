package power

import android.os.PowerManager

/**
 * The launch's interactive-time measurement: the device's power manager (handed on at the app's
 * start) and the session's times in SystemClock.uptimeMillis, reset when a launch comes while the
 * screen is off.
 */
object PowerState {
    var powerManager: PowerManager? = null
    var sessionStartMillis = 0L
    var lastInteractiveMillis = 0L
    var sessionEndMillis = 0L
}
