/*
 * Part of the stand-in for the weather service's servers (see WeatherStandInServer): kizashi, the
 * users' weather reports (c-weather-app.example reads, weather-app.example writes). An area's
 * timeline is its reports from stubs/standin-data/kizashi/<jis>.json (or default.json), times
 * counted back from the request, plus the reports posted to this server, newest first, paged by
 * start and limit and cut to the asked range or from/to. Posts, deletions and evaluations are kept
 * in memory for the server's life; a write without a Bearer token is refused (401). The newer
 * reports API (posts.example: v1/user:fetchId, v1/reports, v1/violations) names the same user and
 * keeps its reports in the same list, so they show in the timeline too.
 */
package standin

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import jp.co.weltalin.android.weather.standin.StandInRequest
import jp.co.weltalin.android.weather.standin.StandInResponse
import jp.co.weltalin.android.weather.standin.WeatherStandInServer
import org.json.JSONArray
import org.json.JSONObject

object KizashiEndpoints {

    /** One report: [value] is the weather's id (1 sunny, 2 cloudy, 3 rainy, 4 snowy). */
    class Report(
        val id: String, val jis: String, val user: String, val value: Int, val comment: String?,
        val lat: Double?, val lon: Double?, val created: Long, var positiveCount: Int, val tags: List<String>,
    )

    /** The reports posted to this server, oldest first. */
    val postedReports: MutableList<Report> = CopyOnWriteArrayList()
    private val deleted = CopyOnWriteArrayList<String>()
    private val evaluations = mutableMapOf<String, Int>()
    private val ids = AtomicInteger()

    private val ranges = mapOf("1hour" to 1, "3hour" to 3, "1day" to 24, "1week" to 168)

    private fun format(pattern: String, time: Long) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.format(time)

    private fun parse14(text: String) =
        SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.parse(text)!!.time

    private fun iso(time: Long) = format("yyyy-MM-dd'T'HH:mm:ssXXX", time)

    /** The user a Bearer token stands for, or null without one. */
    private fun userOf(request: StandInRequest): String? =
        request.headers["authorization"]?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }?.let { "u-" + Integer.toHexString(it.hashCode()) }

    private fun WeatherStandInServer.reportsOf(jis: String, now: Long): List<Report> {
        val file = keyed("kizashi", jis)
        val given = if (file.status != 200) emptyList() else JSONObject(String(file.body)).getJSONArray("reports").let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }.map {
                Report(
                    it.getString("id"), jis, it.getString("user"), it.getInt("value"), it.optString("comment").takeUnless { _ -> it.isNull("comment") },
                    it.optDouble("lat").takeUnless { v -> v.isNaN() }, it.optDouble("lon").takeUnless { v -> v.isNaN() },
                    now - it.getLong("minutesAgo") * 60_000L, it.getInt("positiveCount"),
                    it.getJSONArray("tags").let { t -> (0 until t.length()).map(t::getString) },
                )
            }
        }
        return (postedReports.filter { it.jis == jis } + given).filter { it.id !in deleted }.sortedByDescending { it.created }
    }

    private fun timeline(reports: List<Report>, request: StandInRequest, now: Long): StandInResponse {
        val to = request.param("to")?.let(::parse14) ?: now
        val from = request.param("from")?.let(::parse14) ?: (now - (ranges[request.param("range")] ?: 168) * 3_600_000L)
        val tags = request.param("tags")?.split(',')?.map { it.trim('"') }.orEmpty()
        val inRange = reports.filter { it.created in from..to && (tags.isEmpty() || tags.any { t -> t == it.user || t in it.tags }) }
        val start = (request.param("start")?.toInt() ?: 1).coerceAtLeast(1)
        val page = inRange.drop(start - 1).take(request.param("limit")?.toInt() ?: 20)
        val count = { value: Int -> inRange.count { it.value == value } }
        val result = JSONArray(page.map {
            JSONObject().put("id", it.id).put("user", JSONObject().put("id", it.user)).put("value", JSONObject().put("id", it.value))
                .put("comment", it.comment ?: JSONObject.NULL)
                .put("latLon", JSONObject().put("lat", it.lat ?: JSONObject.NULL).put("lon", it.lon ?: JSONObject.NULL))
                .put("positiveCount", it.positiveCount + (evaluations[it.id] ?: 0)).put("created", iso(it.created)).put("tags", JSONArray(it.tags))
        })
        val body = JSONObject().put("result", result).put("last", start - 1 + page.size >= inRange.size)
            .put("numberOfElements", page.size).put("from", iso(from)).put("to", iso(to))
            .put("reportsCount", JSONObject().put("sunny", count(1)).put("cloudy", count(2)).put("rainy", count(3)).put("snowy", count(4)))
        return StandInResponse(200, body.toString())
    }

    private fun done(id: String) = StandInResponse(200, JSONObject().put("result", JSONObject().put("id", id).put("status", "ok")).toString())

    private fun refused() = StandInResponse(401, JSONObject().put("error", JSONObject().put("code", 401).put("message", "login required")).toString())

    /** Reports of violations, as (report id, reason) in the order received. */
    val violations: MutableList<Pair<String, Int>> = CopyOnWriteArrayList()

    fun register(server: WeatherStandInServer) = with(server) {
        // c-weather-app.example/kizashi/v1/modules/{jis}: the last hour's counts; snow may be reported from November to April
        handle("kizashi/v1/modules/") { request ->
            val now = System.currentTimeMillis()
            val reports = reportsOf(request.path.substringAfterLast('/'), now).filter { it.created >= now - 3_600_000L }
            val count = { value: Int -> reports.count { it.value == value } }
            val month = format("M", now).toInt()
            StandInResponse(200, JSONObject().put("from", iso(now - 3_600_000L)).put("to", iso(now)).put("isWinter", month >= 11 || month <= 4)
                .put("reportsCount", JSONObject().put("sunny", count(1)).put("cloudy", count(2)).put("rainy", count(3)).put("snowy", count(4))).toString())
        }
        // posts.example/v1/user:fetchId: the id of the user the token stands for
        handle("v1/user:fetchId") { request ->
            if (request.host != "posts.example") return@handle null
            userOf(request)?.let { StandInResponse(200, JSONObject().put("userId", it).toString()) } ?: refused()
        }
        // posts.example/v1/reports: a new report (the user's own id), kept for the timeline
        handle("v1/reports") { request ->
            if (request.host != "posts.example" || request.method != "POST" || request.path != "v1/reports") return@handle null
            val user = userOf(request) ?: return@handle refused()
            val body = JSONObject(String(request.body))
            if (body.getString("userId") != user) return@handle StandInResponse(403, "")
            val id = "p-${ids.incrementAndGet()}"
            val latLon = body.optJSONObject("latLon")
            postedReports += Report(
                id, body.getString("jisCityCode"), user, body.getString("choiceId").toInt(), body.optString("comment"),
                latLon?.getDouble("lat"), latLon?.getDouble("lon"),
                System.currentTimeMillis(), 0, body.getJSONArray("tags").let { t -> (0 until t.length()).map(t::getString) },
            )
            StandInResponse(200, JSONObject().put("id", id).toString())
        }
        // posts.example/v1/violations: a report of a post, recorded
        handle("v1/violations") { request ->
            if (request.host != "posts.example") return@handle null
            userOf(request) ?: return@handle refused()
            val body = JSONObject(String(request.body))
            violations += body.getString("reportId") to body.getInt("reason")
            StandInResponse(200, JSONObject().put("id", body.getString("reportId")).toString())
        }
        // c-weather-app.example/kizashi/v1/reports/{jis}[/{afterId}]: an area's timeline
        handle("kizashi/v1/reports/") { request ->
            val now = System.currentTimeMillis()
            val parts = request.path.removePrefix("kizashi/v1/reports/").split('/')
            val reports = reportsOf(parts[0], now).let { all ->
                if (parts.size > 1) all.dropWhile { it.id != parts[1] }.drop(1) else all
            }
            timeline(reports, request, now)
        }
        // weather-app.example/kizashi/v1/token: the user's csrf token
        handle("kizashi/v1/token") { request -> userOf(request)?.let { StandInResponse(200, JSONObject.quote("csrf-$it")) } ?: refused() }
        // weather-app.example/kizashi/v1/post: a new report, kept for the timeline
        handle("kizashi/v1/post") { request ->
            val user = userOf(request) ?: return@handle refused()
            val body = JSONObject(String(request.body))
            val id = "p-${ids.incrementAndGet()}"
            postedReports += Report(
                id, body.getString("jis"), user, body.getInt("value"), body.optString("comment"),
                body.optDouble("lat").takeUnless { it.isNaN() }, body.optDouble("lon").takeUnless { it.isNaN() },
                System.currentTimeMillis(), 0, body.getJSONArray("tags").let { t -> (0 until t.length()).map(t::getString) },
            )
            done(id)
        }
        // weather-app.example/kizashi/v1/delete/{id}: only the poster's own report
        handle("kizashi/v1/delete/") { request ->
            val user = userOf(request) ?: return@handle refused()
            val id = request.path.substringAfterLast('/')
            if (postedReports.none { it.id == id && it.user == user }) return@handle StandInResponse(404, "")
            deleted += id
            done(id)
        }
        // weather-app.example/kizashi/v1/evaluations/{id}/positive and /violations (recorded in requests)
        handle("kizashi/v1/evaluations/") { request ->
            userOf(request) ?: return@handle refused()
            val id = request.path.removePrefix("kizashi/v1/evaluations/").substringBefore('/')
            synchronized(evaluations) { evaluations[id] = (evaluations[id] ?: 0) + 1 }
            done(id)
        }
        handle("kizashi/v1/violations") { request ->
            userOf(request) ?: return@handle refused()
            done(JSONObject(String(request.body)).getString("id"))
        }
    }
}
