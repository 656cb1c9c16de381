/*
 * Returns the activity's view model store when invoked, tying any view model obtained through it
 * to that activity's lifetime.
 */
package jp.co.weltalin.android.weather.ui.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class GeolocationRequestHandlerPermissionViewModelStore(
    private val activity: ComponentActivity
): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
