/*
 * Builds CreationExtras for ViewModel creation, using the given producer's extras when it yields
 * some and the activity's defaults otherwise.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.tutorial

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class SpecialCreationExtrasProducer2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    public override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val result: CreationExtras? = extrasProducer.invoke()
            // Only a non-null result returns early; a null producer or null result reaches the
            // fallback, so the return is never null.
            if (result != null) {
                return result
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
