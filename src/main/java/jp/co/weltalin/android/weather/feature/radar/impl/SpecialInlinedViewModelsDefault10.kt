/*
 * Wraps an activity as a Function0 that returns its defaultViewModelProviderFactory, read at call
 * time rather than stored.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SpecialInlinedViewModelsDefault10(val thisViewModels: ComponentActivity) :
  Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory =
    thisViewModels.defaultViewModelProviderFactory
}
