package entrypoint

import android.app.Activity
import dagger.hilt.android.EntryPointAccessors

/** The app component's [entryPoint], reached from [activity]. */
fun <T : Any> invoke(entryPoint: Class<T>, activity: Activity): T =
    EntryPointAccessors.fromApplication(activity.applicationContext, entryPoint)
