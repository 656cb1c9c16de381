/*
 * Hands out the activity's default ViewModelProvider factory, reading it from the activity again
 * on every call instead of holding it.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider10(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
