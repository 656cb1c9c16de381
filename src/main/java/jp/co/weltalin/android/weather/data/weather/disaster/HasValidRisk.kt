/*
 * Accepts a risk only with a non-empty type, a RiskLevels level, a detail and description text.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

internal object HasValidRisk : (GetRainRiskResponse.Risk) -> Boolean {
    override fun invoke(it: GetRainRiskResponse.Risk) = it.type?.isNotEmpty() == true && RiskLevels.level(it) != null && it.detail != null && it.description?.text != null
}
