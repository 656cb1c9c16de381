/*
 * Returns the activity's default ViewModelProvider.Factory on every call, acting as a factory
 * producer for ViewModels created through that activity.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// kotlin.Function0<androidx.lifecycle.ViewModelProvider.Factory>
class ViewModelFactoryProducer3(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
