/*
 * Supplies the CreationExtras used when building a ViewModel for the given activity.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RadarCreationExtrasProvider21(private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // The activity defaults are used only when no producer was passed, since a producer's result
    // is never null.
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
