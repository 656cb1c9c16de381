/*
 * Keeps a result only when its parsed time equals the given reference time; a time the parser
 * cannot read is rejected.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import datetime.DateParser

internal class MatchesRefTime(
    private val newRefTime: Long,
    private val parser: DateParser,
) : (GetRainRiskResponse.Result) -> Boolean {
    override fun invoke(it: GetRainRiskResponse.Result) = parser.parse(it.time)?.let{ newRefTime == it } ?: false
}
