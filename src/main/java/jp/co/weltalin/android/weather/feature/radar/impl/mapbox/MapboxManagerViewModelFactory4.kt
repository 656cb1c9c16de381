/*
 * Supplies the activity's default view-model provider factory, read from the activity on every
 * call.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MapboxManagerViewModelFactory4(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
