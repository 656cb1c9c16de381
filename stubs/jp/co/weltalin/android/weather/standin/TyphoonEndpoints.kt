/*
 * Part of the stand-in for the weather service's servers (see WeatherStandInServer): the typhoons
 * now in progress (weather.api.example/Weather/V1/getTyphoon), from stubs/standin-data/typhoon.
 */
package jp.co.weltalin.android.weather.standin

object TyphoonEndpoints {

    fun register(server: WeatherStandInServer) = with(server) {
        handle("Weather/V1/getTyphoon") { data("typhoon/default.json") }
    }
}
