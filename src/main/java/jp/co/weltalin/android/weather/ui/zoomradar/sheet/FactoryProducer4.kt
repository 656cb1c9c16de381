/*
 * Hands back the activity's default ViewModelProvider.Factory, reading the property again on every
 * invoke instead of caching it.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FactoryProducer4(private val activity: ComponentActivity) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
