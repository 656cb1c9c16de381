/*
 * Returns the given activity's default ViewModelProvider.Factory as a no-argument function,
 * reading it each time it is invoked.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SpecialInlinedViewModelsDefault1(val thisViewModels: ComponentActivity) :
  Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory =
    thisViewModels.defaultViewModelProviderFactory
}
