/*
 * Supplies the ViewModelProvider.Factory for creating a ViewModel by returning the activity's
 * default factory, read on each call rather than stored.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.tutorial

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class SpecialViewModelFactoryProducer1(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    public override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
