/*
 * Maps a risk to its level from RiskLevels, or 0 when none.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

internal object DoshaLevel : (GetRainRiskResponse.Risk) -> Int {
    override fun invoke(it: GetRainRiskResponse.Risk) = RiskLevels.level(it) ?: 0
}
