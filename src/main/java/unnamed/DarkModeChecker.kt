package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

object DarkModeChecker {
    /** The activity that [context] is, or wraps; null when there is none. */
    @JvmStatic
    tailrec fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /** Whether [context] is in the night (dark) theme. */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
