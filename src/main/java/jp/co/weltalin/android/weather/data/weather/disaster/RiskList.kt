/*
 * Extracts a result's risk list, usable as a mapping function.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

internal object RiskList : (GetRainRiskResponse.Result) -> List<GetRainRiskResponse.Risk> {
    override fun invoke(it: GetRainRiskResponse.Result) = it.risks
}
