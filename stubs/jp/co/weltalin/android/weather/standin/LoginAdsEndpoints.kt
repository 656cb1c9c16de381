/*
 * Part of the stand-in for the servers (see WeatherStandInServer): the consent and logging hosts.
 * The consent (privacy-policy agreement) server serves the service's config and the modal's
 * contents from stubs/standin-data/ppa and keeps each user's agreement as it is set (PUT),
 * reporting it on GET. The page beacons (path b) are answered 204; the server's request list
 * records what they sent. The logging SDK's batches (api/v1/clb) are accepted (202) as its
 * collector does, and recorded the same way. The experiments API (v2/experiment) answers, for each
 * experiment the request's body names, its configuration (buckets, period, targeting) from
 * stubs/standin-data/mfn/experiments.json together with its result for the old protocol
 * (mfn.ExperimentPostTask): the bucket the request names, else the one with the largest share (the
 * request names no user), its values and the retry duration as cache_duration; ids it doesn't hold
 * are left out. It holds no aliases ("results" is empty).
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
            val ids = (0 until asked.length()).associate { i ->
                asked.getJSONObject(i).getString("experiment_id") to asked.getJSONObject(i).optString("bucket_id")
            }
            val all = JSONArray(data("mfn/experiments.json").body.toString(Charsets.UTF_8))
            val found = JSONArray()
            for (i in 0 until all.length()) {
                val experiment = all.getJSONObject(i)
                val named = ids[experiment.getString("experiment_id")] ?: continue
                val buckets = experiment.getJSONObject("buckets")
                val bucket = buckets.optJSONObject(named)
                    ?: buckets.keys().asSequence().map { buckets.getJSONObject(it) }.maxBy { it.getDouble("ratio") }
                found.put(experiment.put("bucket_id", bucket.getString("bucket_id"))
                    .put("values", bucket.optJSONObject("values") ?: JSONObject())
                    .put("cache_duration", experiment.getLong("retry_duration")))
            }
            StandInResponse(200, JSONObject().put("experiments", found).put("results", JSONObject()).toString())
        }
        handle("b") { if (it.path == "b") StandInResponse(204, "") else null }
    }
}
