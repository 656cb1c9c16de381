package unnamed

import android.content.Context
import jp.co.weltalin.android.silop.data.network.DisableItem
import jp.co.weltalin.android.silop.data.network.ForceStopApiResponse
import network.HttpClients
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * The force_stop JSON for [ForceStopChecker]: the last answer kept in the "silop-sdk" preferences with
 * the time it was checked, and the storage server's file.
 */
internal class ForceStopStore(context: Context) {
    private val preferences = context.getSharedPreferences("silop-sdk", Context.MODE_PRIVATE)

    val lastForceStopCheckedTime: Long get() = preferences.getLong("last_force_stop_checked_time", 0L)

    fun getForceStopResponse(): ForceStopApiResponse? =
        preferences.getString("force_stop_json", null)?.let { runCatching { parse(it) }.getOrNull() }

    /** GETs the file; a 200 answer is kept with the time of the check, anything else gives null. */
    fun fetch(): ForceStopApiResponse? {
        val request = Request.Builder().url(URL).build()
        val text = runCatching {
            HttpClients.create().newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
        }.getOrNull() ?: return null
        val response = runCatching { parse(text) }.getOrNull() ?: return null
        preferences.edit().putString("force_stop_json", text)
            .putLong("last_force_stop_checked_time", System.currentTimeMillis()).apply()
        return response
    }

    private fun parse(text: String): ForceStopApiResponse {
        val json = JSONObject(text)
        val strings = { a: JSONArray? -> (0 until (a?.length() ?: 0)).map { a!!.getString(it) } }
        val disable = json.optJSONArray("disable")
        return ForceStopApiResponse(
            json.optString("enableMinVersion"),
            (0 until (disable?.length() ?: 0)).map {
                val item = disable!!.getJSONObject(it)
                DisableItem(item.optString("targetVersion"), strings(item.optJSONArray("disableFeature")), strings(item.optJSONArray("disableApp")))
            },
        )
    }

    companion object {
        private const val URL = "https://storage.example/force_stop/v1/force_stop_android.json"
    }
}
