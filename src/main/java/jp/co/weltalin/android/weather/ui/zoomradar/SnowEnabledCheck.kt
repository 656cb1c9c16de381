/*
 * Reports true only while SnowSeason.time's current value is below SnowSeason.snowSeasonStart.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

internal object SnowEnabledCheck : () -> Boolean {

    override fun invoke(): Boolean {
        return SnowSeason.time.value < SnowSeason.snowSeasonStart
    }
}
