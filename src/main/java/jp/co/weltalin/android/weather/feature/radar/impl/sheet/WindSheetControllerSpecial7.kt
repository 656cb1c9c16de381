/*
 * Returns the activity's default ViewModel factory each time it is invoked, reading it at call
 * time rather than storing it.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WindSheetControllerSpecial7(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
