/*
 * Returns the caller's creation extras when that producer exists and yields non-null, otherwise
 * the activity's default view-model creation extras.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RainSheetControllerExtrasProducer9(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
