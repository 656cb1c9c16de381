/*
 * Supplies the activity's ViewModelStore as a zero-argument function, reading it from the activity
 * on every call rather than at construction.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.tutorial

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

public class ZoomRadarTutorialViewCompanionStartStoreProducer(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
