/*
 * Returns the activity's ViewModelStore on each call, so view models created through it are stored
 * with the activity.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MapboxManagerViewModelsStore(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
