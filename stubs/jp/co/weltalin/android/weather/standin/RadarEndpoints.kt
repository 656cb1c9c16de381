/*
 * Part of the stand-in for the weather service's servers (see WeatherStandInServer): the radar
 * screen's endpoints, answered from the data files under stubs/standin-data/radar.
 */
package jp.co.weltalin.android.weather.standin

object RadarEndpoints {

    fun register(server: WeatherStandInServer) = with(server) {
        // cdn.example/dl/weather/android/radar/{file}.json (mode.json: which seasonal modes are on, and when)
        handle("dl/weather/android/radar/") { data("radar/" + it.path.removePrefix("dl/weather/android/radar/")) }
    }
}
