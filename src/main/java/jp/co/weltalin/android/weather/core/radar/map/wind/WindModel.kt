package jp.co.weltalin.android.weather.core.radar.map.wind

/** The wind models of the map, by the name the wind API takes ([value]). */
enum class WindModel(val value: String) {
    MSM("msm"), GSM("gsm");

    /**
     * Carries only a message and never has a cause attached.
     */
    class ParseError(message: String) : Exception(message)

}
