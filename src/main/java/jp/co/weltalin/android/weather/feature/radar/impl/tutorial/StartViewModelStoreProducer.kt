/*
 * Provides the activity's ViewModelStore on each call, so any ViewModel stored there is tied to
 * that activity's scope.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.tutorial

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StartViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    public override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
