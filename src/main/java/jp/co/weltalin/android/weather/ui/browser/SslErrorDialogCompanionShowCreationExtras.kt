/*
 * Yields creation extras when invoked, taking the producer's result when a producer is set and the
 * activity's defaults otherwise.
 */
package jp.co.weltalin.android.weather.ui.browser

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns a view model creation extras object.
 */
private class SslErrorDialogCompanionShowCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The default extras are used only for an absent producer, because a producer's return
        // type does not allow null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
