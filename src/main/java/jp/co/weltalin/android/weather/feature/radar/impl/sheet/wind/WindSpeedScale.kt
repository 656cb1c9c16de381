package jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind

/**
 * Shared by both views so their scales agree. Upper bounds are exclusive: 8.9 gives 10 and 9.0
 * gives 20.
 */
internal object WindSpeedScale {
    fun scaleMaxFor(maxSpeed: Float): Int {
        return when {
            maxSpeed < 9f -> 10
            maxSpeed < 16f -> 20
            maxSpeed < 26f -> 30
            maxSpeed < 31f -> 40
            maxSpeed < 41f -> 50
            maxSpeed < 51f -> 60
            maxSpeed < 61f -> 80
            maxSpeed < 81f -> 100
            maxSpeed < 91f -> 120
            else -> 150
        }
    }
}
