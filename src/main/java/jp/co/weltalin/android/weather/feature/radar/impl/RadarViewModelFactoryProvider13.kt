/*
 * Hands out the activity's default ViewModelProvider.Factory, reading it from the activity on
 * every call instead of at construction.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RadarViewModelFactoryProvider13(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
