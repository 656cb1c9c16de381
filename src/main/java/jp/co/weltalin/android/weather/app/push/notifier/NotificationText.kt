package jp.co.weltalin.android.weather.app.push.notifier

import org.json.JSONException
import org.json.JSONObject

/**
 * Title and text of a push notification. The message carries them as JSON under "alert", e.g.
 * {"title":"A","body":"B"}; a missing extra, invalid JSON or a missing key gives "".
 */
data class NotificationText(val title: String, val text: String) {
    companion object {
        fun from(data: Map<String, String>): NotificationText {
            val json = data["alert"]?.let {
                try {
                    JSONObject(it)
                } catch (e: JSONException) {
                    null
                }
            }
            return NotificationText(json?.optString("title").orEmpty(), json?.optString("body").orEmpty())
        }
    }
}
