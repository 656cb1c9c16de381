/*
 * Part of the stand-in for the weather service's servers (see WeatherStandInServer): the wind map
 * API (map-service.example/v1/wind/). info gives the two models' grids (MSM around Japan, GSM the
 * globe) and their hourly times around the request's time; mesh/{model}/{date} gives that model's
 * grid at that time in the binary form the app reads (the 12-digit base time, then the u and v
 * grids, row by row from the north, as big-endian floats); point/{model} gives the wind at the
 * coordinates asked for, hour by hour from since to until. The values are worked out from the
 * position and the time, so each request gets its own answer.
 */
package jp.co.weltalin.android.weather.standin

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

object WindEndpoints {

    private const val HOUR = 3_600_000L

    /** The 16 directions the wind blows from, clockwise from north, as the sheet tells them. */
    private val DIRECTIONS = listOf("北", "北北東", "北東", "東北東", "東", "東南東", "南東", "南南東", "南", "南南西", "南西", "西南西", "西", "西北西", "北西", "北北西")

    /** A model's grid: its south-west corner, step and number of points. */
    private class Grid(val name: String, val minLat: Double, val minLon: Double, val step: Double, val latPoints: Int, val lonPoints: Int) {
        val maxLat get() = minLat + step * (latPoints - 1)
        val maxLon get() = minLon + step * (lonPoints - 1)
    }

    private val grids = listOf(
        Grid("msm", 22.0, 120.0, 2.0, 14, 16),
        Grid("gsm", -90.0, 0.0, 2.5, 73, 144),
    )

    private fun stamp(time: Long) =
        SimpleDateFormat("yyyyMMddHHmm", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.format(time)

    private fun parse(text: String) =
        SimpleDateFormat("yyyyMMddHHmm", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.parse(text)!!.time

    /** The wind (u, v in m/s) at a place and time: a westerly that turns with the hour and grows to the north. */
    private fun wind(lat: Double, lon: Double, time: Long): Pair<Float, Float> {
        val hours = time / HOUR
        val speed = 2.0 + Math.abs(lat) / 10 + (hours % 6)
        val angle = Math.toRadians(lon + hours * 15.0)
        return (speed * cos(angle)).toFloat() to (speed * sin(angle)).toFloat()
    }

    fun register(server: WeatherStandInServer) = with(server) {
        handle("v1/wind/info") {
            val now = System.currentTimeMillis() / HOUR * HOUR
            val dates = (-3..12).map { stamp(now + it * HOUR) }
            val features = grids.joinToString(",") { g ->
                """{"observation":"${stamp(now - 3 * HOUR)}","baseDate":"${stamp(now)}","model":"${g.name}",""" +
                    """"minLat":${g.minLat},"maxLat":${g.maxLat},"minLon":${g.minLon},"maxLon":${g.maxLon},""" +
                    """"latDiff":${g.step},"lonDiff":${g.step},"latPoints":${g.latPoints},"lonPoints":${g.lonPoints},""" +
                    """"minVectorValue":-40.0,"maxVectorValue":40.0,"dateList":[${dates.joinToString(",") { "\"$it\"" }}]}"""
            }
            StandInResponse(200, """{"features":[$features]}""")
        }
        handle("v1/wind/mesh/") { request ->
            val (model, date) = request.path.removePrefix("v1/wind/mesh/").split('/').let { it[0] to it.getOrElse(1) { "" } }
            val grid = grids.firstOrNull { it.name == model } ?: return@handle StandInResponse(404, "")
            val time = parse(date)
            val bytes = ByteArrayOutputStream()
            DataOutputStream(bytes).use { out ->
                out.write(request.param("observation").orEmpty().padEnd(12, '0').take(12).toByteArray())
                for (component in 0..1) {
                    for (row in 0 until grid.latPoints) {
                        val lat = grid.maxLat - row * grid.step
                        for (column in 0 until grid.lonPoints) {
                            val uv = wind(lat, grid.minLon + column * grid.step, time)
                            out.writeFloat(if (component == 0) uv.first else uv.second)
                        }
                    }
                }
            }
            StandInResponse(200, bytes.toByteArray(), "application/octet-stream")
        }
        handle("v1/wind/point/") { request ->
            val (lon, lat) = request.param("coordinates").orEmpty().split(',').map { it.toDouble() }
            val now = System.currentTimeMillis()
            var time = parse(request.param("since").orEmpty())
            val until = parse(request.param("until").orEmpty())
            val weathers = mutableListOf<String>()
            while (time <= until) {
                val (u, v) = wind(lat, lon, time)
                val angle = (Math.toDegrees(atan2(-u.toDouble(), -v.toDouble())) + 360) % 360
                weathers += """{"type":"${if (time <= now) "OBSERVATION" else "FORECAST"}","date":"${stamp(time)}",""" +
                    """"speed":"${"%.2f".format(Locale.US, hypot(u.toDouble(), v.toDouble()))}","directionAngle":$angle,""" +
                    """"directionExpression":"${DIRECTIONS[((angle + 11.25) / 22.5).toInt() % 16]}","overview":null}"""
                time += HOUR
            }
            StandInResponse(200, """{"features":[{"coordinates":{"latitude":$lat,"longitude":$lon},""" +
                """"properties":{"observation":"${request.param("observation")}","weatherList":{"weather":[${weathers.joinToString(",")}]}}}]}""")
        }
    }
}
