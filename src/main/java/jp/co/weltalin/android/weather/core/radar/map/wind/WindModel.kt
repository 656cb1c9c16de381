package jp.co.weltalin.android.weather.core.radar.map.wind

class WindModel {
    /**
     * Carries only a message and never has a cause attached.
     */
    class ParseError(message: String) : Exception(message)

}
