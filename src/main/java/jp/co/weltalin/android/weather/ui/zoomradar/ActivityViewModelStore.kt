/*
 * Hands out the activity's own ViewModelStore, so ViewModels looked up through it share the
 * activity's lifetime.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
