/*
 * True when the risk type is exactly "Dosha" or "Flood"; a null type matches neither.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

internal object IsDoshaOrFloodRisk : (GetRainRiskResponse.Risk) -> Boolean {
    override fun invoke(it: GetRainRiskResponse.Risk) = (it.type == "Dosha" || it.type == "Flood")
}
