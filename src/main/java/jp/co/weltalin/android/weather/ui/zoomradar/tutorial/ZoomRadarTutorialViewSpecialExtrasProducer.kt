/*
 * Supplies CreationExtras for a ViewModel lookup: the given producer's result when one was passed,
 * otherwise the activity's default creation extras.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.tutorial

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

public class ZoomRadarTutorialViewSpecialExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * The fallback is used only when extrasProducer is null, not when its result is.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
