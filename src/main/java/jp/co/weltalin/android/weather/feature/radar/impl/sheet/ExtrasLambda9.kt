/*
 * Returns the producer's extras when a producer is given and the activity's
 * defaultViewModelCreationExtras when it is null, computed anew on each invoke.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [ComponentActivity.viewModels] の呼び出しを Lambda に抽出するためのヘルパークラス。
 */
internal class ExtrasLambda9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
