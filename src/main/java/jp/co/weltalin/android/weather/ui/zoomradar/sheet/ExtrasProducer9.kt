/*
 * Supplies ViewModel creation extras from the given producer when one is set, otherwise falls back
 * to the activity's default extras.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras = extrasProducer?.let {
        it()
    } ?: run {
        activity.defaultViewModelCreationExtras
    }
}
