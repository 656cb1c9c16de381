package jp.co.weltalin.android.weather.core.app.config

/** A seasonal icon ([url]) shown from [time] on the hourly forecast at its [position]. */
data class OmotenashiIcon(val time: Long, val position: Position, val url: String) {
    enum class Position { SUNRISE, SUNSET, DATELINE }
}
