/*
 * Holds a fixed snow-season start in milliseconds and a clock reading taken once.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.util.DatePattern

object SnowSeason {

    val snowSeasonStart = DatePattern.YEAR_MONTH_DAY.toMillis("2024-05-01")

    /**
     * Lazy, so the time is read on first access and never changes afterwards.
     */
    val time by lazy { System.currentTimeMillis() }
}
