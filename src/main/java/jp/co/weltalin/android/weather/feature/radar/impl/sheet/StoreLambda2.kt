/*
 * Returns the activity's ViewModelStore on each invoke, exposing it as a no-argument function
 * object.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class StoreLambda2(private val activity: ComponentActivity) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override operator fun invoke() = activity.viewModelStore
}
