/*
 * Part of the stand-in for the weather service's servers (see WeatherStandInServer): the radar
 * screen's endpoints. The map information API answers with the frames of each mode, made from the
 * time of the request (every 5 minutes for an hour back and forward, or three hours forward with
 * add3h), each naming a vector tileset and its layer; the CDN's radar JSON files come from
 * stubs/standin-data/radar.
 */
package jp.co.weltalin.android.weather.standin

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object RadarEndpoints {

    private const val MINUTE = 60_000L

    private fun format(pattern: String, time: Long) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.format(time)

    private fun iso(time: Long) = format("yyyy-MM-dd'T'HH:mm:ssXXX", time)
    private fun stamp(time: Long) = format("yyyyMMddHHmm", time)

    /** The frames' times: [stepMinutes] apart from [fromMinutes] to [toMinutes] around the observation [now]. */
    private fun times(now: Long, fromMinutes: Int, toMinutes: Int, stepMinutes: Int) =
        (fromMinutes..toMinutes step stepMinutes).map { now + it * MINUTE }

    /** The frames of [kind]: each time with its tileset and layer, plus [extra] JSON members. */
    private fun frames(kind: String, now: Long, times: List<Long>, extra: (Long) -> String = { "" }) =
        """{"observation":"${iso(now)}","dataList":[""" + times.joinToString(",") {
            """{"time":"${iso(it)}","tileset":"sample-account.${kind}_${stamp(it)}","layer":"$kind"${extra(it)}}"""
        } + "]"

    fun register(server: WeatherStandInServer) = with(server) {
        // weather-map.api.example/v1/info/{mode}
        handle("v1/info/") { request ->
            val now = System.currentTimeMillis() / (5 * MINUTE) * (5 * MINUTE)
            val body = when (request.path.removePrefix("v1/info/")) {
                "rain" -> frames("rain", now, times(now, -60, if (request.param("add3h") == "true") 180 else 60, 5)) {
                    if (it <= now) ""","rainband":{"featureId":"rainband_${stamp(it)}"}""" else ""
                } + ""","rainband":{"observation":"${iso(now)}","present":false}}"""
                "thunder" -> frames("thunder", now, times(now, -60, 60, 10)) + "}"
                "rainsnow" -> (now - now % (60 * MINUTE)).let { hour -> frames("rainsnow", hour, times(hour, -180, 0, 60)) + "}" }
                // hourly, six hours back and forward
                "snowdepth" -> (now - now % (60 * MINUTE)).let { hour -> frames("snowdepth", hour, times(hour, -360, 360, 60)) + "}" }
                "snowcover" -> """{"observation":"${iso(now)}","tileset":"sample-account.snowcover_${stamp(now)}"}"""
                // the typhoon of stubs/standin-data/typhoon, in progress: its tileset and the box of its 5 days
                "typhoon" -> """{"typhoonFlag":1,"observation":"${stamp(now)}","tileSet":"sample-account.typhoon_${stamp(now)}","entireBoundingBox5Days":"125.0,20.0,140.0,36.0"}"""
                else -> return@handle null
            }
            StandInResponse(200, body)
        }
        // cdn.example/dl/weather/android/radar/{file}.json (mode.json: which seasonal modes are on, and when)
        handle("dl/weather/android/radar/") { data("radar/" + it.path.removePrefix("dl/weather/android/radar/")) }
    }
}
