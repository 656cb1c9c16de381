/*
 * Supplies the creation extras for an activity-scoped ViewModel, using the caller's producer when
 * given and otherwise the activity's default extras.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
