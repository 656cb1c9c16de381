/*
 * Returns the activity's ViewModelStore on every call, so ViewModels obtained through it share the
 * activity's scope and lifetime.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// kotlin.Function0<androidx.lifecycle.ViewModelStore>
class ViewModelStoreProducer3(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
