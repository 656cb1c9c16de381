/*
 * Part of the stand-in for the servers (see WeatherStandInServer): the consent and logging hosts.
 * The consent (privacy-policy agreement) server serves the service's config and the modal's
 * contents from stubs/standin-data/ppa and keeps each user's agreement as it is set (PUT),
 * reporting it on GET. The page beacons (path b) are answered 204; the server's request list
 * records what they sent. The logging SDK's batches (api/v1/clb) are accepted (202) as its
 * collector does, and recorded the same way. The experiments API (v2/experiment) answers the
 * configuration (buckets, period, targeting) of each experiment the request's body names, from
 * stubs/standin-data/mfn/experiments.json; ids it doesn't hold are left out.
 */
package jp.co.weltalin.android.weather.standin

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

object LoginAdsEndpoints {

    /** The agreement of each user: version and status, as last set. */
    val agreements = ConcurrentHashMap<String, JSONObject>()

    private fun agreementOf(user: String): StandInResponse {
        val list = JSONArray()
        agreements[user]?.let {
            list.put(JSONObject().put("agreement_id", 1).put("version", it.getInt("version"))
                .put("status", it.getString("status")).put("sub_agreements", JSONArray()))
        }
        return StandInResponse(200, JSONObject().put("agreement_group_id", "weather").put("agreements", list).toString())
    }

    fun register(server: WeatherStandInServer) = with(server) {
        handle("ppa/v1/config/") { data("ppa/config.json") }
        handle("ppa/v1/contents/") { data("ppa/contents.json") }
        handle("ppa/v1/agreements/") {
            val user = it.path.substringAfterLast('/')
            if (it.method == "PUT") {
                val request = JSONObject(String(it.body))
                agreements[user] = JSONObject().put("version", request.getInt("version")).put("status", request.getString("status"))
            }
            agreementOf(user)
        }
        handle("api/v1/clb") { StandInResponse(202, "{}") }
        handle("v2/experiment") {
            val asked = JSONObject(String(it.body)).getJSONArray("experiments")
            val ids = (0 until asked.length()).map { i -> asked.getJSONObject(i).getString("experiment_id") }.toSet()
            val all = JSONArray(data("mfn/experiments.json").body.toString(Charsets.UTF_8))
            val found = JSONArray()
            for (i in 0 until all.length()) if (all.getJSONObject(i).getString("experiment_id") in ids) found.put(all.getJSONObject(i))
            StandInResponse(200, JSONObject().put("experiments", found).put("aliases", JSONObject()).toString())
        }
        handle("b") { if (it.path == "b") StandInResponse(204, "") else null }
    }
}
