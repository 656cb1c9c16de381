/*
 * Gives back the activity's default view model factory, read from the activity at each call
 * instead of being stored.
 */
package jp.co.weltalin.android.weather.ui.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Returns a view model provider factory.
 */
private class GeolocationRequestHandlerShowProviderFactory(
    private val activity: ComponentActivity
): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
