/*
 * Returns the activity's ViewModelStore on each call, which ties ViewModels made through it to
 * that activity.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
