package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import androidx.core.view.WindowCompat
import jp.co.weltalin.android.weather.type1.R

/**
 * The slide with which the menu and the browser come in over the screen below and leave it.
 * Before Android 14 it is set per transition; from 14 on, once per activity.
 */
object ActivityTransitions {

    @JvmStatic
    fun applyEnterAnimation(context: Context) {
        val activity = context.findActivity() ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.menu_slide_in, R.anim.menu_hold)
        }
    }

    @JvmStatic
    fun applyExitAnimation(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.menu_hold, R.anim.menu_slide_out)
        }
    }

    @JvmStatic
    fun applyBackAnimation(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.menu_slide_in, R.anim.menu_hold)
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.menu_hold, R.anim.menu_slide_out)
        }
    }

    /** Status and navigation bar icons dark on the day theme, light on the night theme. */
    @JvmStatic
    fun applySystemBarStyle(activity: Activity) {
        val night = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            isAppearanceLightStatusBars = !night
            isAppearanceLightNavigationBars = !night
        }
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
