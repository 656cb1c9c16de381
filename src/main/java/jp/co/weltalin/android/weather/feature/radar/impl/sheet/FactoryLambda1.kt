/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, as a
 * no-argument function object.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class FactoryLambda1(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
