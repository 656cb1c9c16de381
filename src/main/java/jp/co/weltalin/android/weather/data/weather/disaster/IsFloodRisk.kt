/*
 * Matches risks whose type equals "Flood" exactly; a null type never matches.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

internal object IsFloodRisk : (GetRainRiskResponse.Risk) -> Boolean {
    override fun invoke(it: GetRainRiskResponse.Risk) = (it.type == "Flood")
}
