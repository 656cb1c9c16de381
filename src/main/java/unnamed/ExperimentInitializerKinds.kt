package unnamed

import android.content.ComponentName
import android.content.Context

import androidx.work.impl.background.systemalarm.RescheduleReceiver

// The kinds of ExperimentInitializer other than the experiments (kind 0), moved aside: nothing
// constructs them, and they rest on WeatherNotifier and ComponentToggleCallback.
// The flag is only read by the component toggle kind.
suspend fun runExperimentInitializerKind(context: Context, kind: Byte, enabled: Boolean = false) {
        when (kind.toInt()) {
            1 -> {
                WeatherNotifier(context).refreshAll()
            }
            else -> {
                val packageManager = context.packageManager
                val component = ComponentName(
                    context,
                    RescheduleReceiver::class.java,
                )
                // Other kinds enable or disable RescheduleReceiver from the enabled argument,
                // which defaults to false.
                PackageManagerHelper.setComponentEnabled(
                    packageManager,
                    component,
                    enabled,
                    ComponentToggleCallback.instance,
                )
            }
        }
}
