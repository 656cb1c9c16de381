/*
 * Returns the activity's ViewModelStore, fetched from the activity on each invocation rather than
 * stored here.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider23(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
