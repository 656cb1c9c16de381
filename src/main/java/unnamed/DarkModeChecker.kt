package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object DarkModeChecker {
    /** The activity that [context] is, or wraps; null when there is none. */
    @JvmStatic
    tailrec fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
