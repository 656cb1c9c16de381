/*
 * Combiner that nests an observation and a (theme summary, random flag) pair into one Pair, nulls
 * kept, in the shape KizashiPairHandler takes.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse as ThemeSummary
import repository.AmedasData as AmedasObservation

/**
 * combine 用に 2 つの値を [Pair] にまとめる関数。
 */
internal object KizashiForecastPairFunction {
    suspend operator fun invoke(
        observation: AmedasObservation?,
        pair: Pair<ThemeSummary?, Int>,
    ): Pair<AmedasObservation?, Pair<ThemeSummary?, Int>> = observation to pair
}
