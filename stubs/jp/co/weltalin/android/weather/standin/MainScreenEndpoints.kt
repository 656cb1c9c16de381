/*
 * Part of the stand-in for the weather service's servers (see WeatherStandInServer): the endpoints
 * of the main screen and the first-run tutorial. Weather/V1/getJisInfo answers with the
 * municipality of a JIS code from stubs/standin-data/jisinfo (404 for a code it has no file of).
 */
package jp.co.weltalin.android.weather.standin

object MainScreenEndpoints {
    fun register(server: WeatherStandInServer) = with(server) {
        handle("Weather/V1/getJisInfo") { request ->
            val code = request.param("jis").orEmpty()
            if (code.isNotEmpty() && java.io.File(dataDir, "jisinfo/$code.json").isFile) keyed("jisinfo", code) else StandInResponse(404, "")
        }
    }
}
