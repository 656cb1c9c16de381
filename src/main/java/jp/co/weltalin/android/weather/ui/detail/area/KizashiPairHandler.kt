/*
 * Adds an amedas entry to KizashiAmedasAdapter from the nested pair built by
 * KizashiForecastPairFunction.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.module.KizashiAmedasAdapter
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse as ThemeSummary
import repository.AmedasData as AmedasObservation

internal class KizashiPairHandler(private val adapter: KizashiAmedasAdapter) {
    suspend fun handle(value: Pair<AmedasObservation?, Pair<ThemeSummary?, Int>>) {
        val observation = value.first
        val themeSummary = value.second.first
        // Skipped when either the observation or the summary is null; the Int, such as the 0 or 1
        // from ThemeSummaryPairMapper, passes through unchanged.
        if (observation != null && themeSummary != null) {
            adapter.addAmedasEntry(observation, themeSummary, value.second.second)
        }
    }
}
