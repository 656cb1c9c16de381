/*
 * Returns the activity's ViewModelStore on each call, so any ViewModel resolved through it is
 * scoped to that activity.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RadarViewModelStoreProvider23(private val activity: ComponentActivity) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
