package unnamed

import android.content.Context
import com.squareup.moshi.Moshi
import jp.co.lorrara.networkreachability.NetworkConnectivity
import jp.co.weltalin.android.haas.data.SdkPreferences
import jp.co.weltalin.android.silop.model.LorraraNetworkLoggingData
import jp.co.weltalin.android.silop.model.LorraraNetworkingLoggingDsbData
import jp.co.weltalin.android.silop.model.LorraraNetworkingLoggingDsbDataJsonAdapter
import jp.co.weltalin.android.silop.model.LorraraNetworkingLoggingDsbSendData
import jp.co.weltalin.android.silop.util.JSONObjectAdapter
import network.HttpClients
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Sends one network-measurement result (the JSON that the measurement SDK broadcast) to the DSB
 * stream as one record; true when the server took it.
 */
internal class LorraraSender(private val context: Context, private val logger: SilopLogger) {

    fun send(parameter: SendLorraraUseCaseParameter): Boolean {
        val json = parameter.intent.getStringExtra(NetworkConnectivity.KEY_ON_NETWORK_CONNECTIVITY_LISTENER_JSON_STRING)
            ?: return false.also { logger.log("no result in the broadcast") }
        val record = LorraraNetworkingLoggingDsbSendData(
            PAGE_TYPE,
            DEVICE_TYPE,
            LorraraNetworkLoggingData("0", JSONObject(json), SdkPreferences(context).serviceKey ?: "", context.packageName, SDK_VERSION, ""),
        )
        val body = ADAPTER.toJson(LorraraNetworkingLoggingDsbData("", listOf(record)))
        val request = Request.Builder().url(URL).post(body.toRequestBody("application/json".toMediaType())).build()
        return runCatching { HttpClients.create().newCall(request).execute().use { it.isSuccessful } }
            .getOrElse { logger.log("send failed: $it"); false }
            .also { logger.log("sent: $it") }
    }

    companion object {
        private const val URL = "https://dsb.example/api/v1/stream"
        private const val PAGE_TYPE = "lorrara"
        private const val DEVICE_TYPE = "android"
        private const val SDK_VERSION = "1.2.1"
        private val ADAPTER = LorraraNetworkingLoggingDsbDataJsonAdapter(Moshi.Builder().add(JSONObjectAdapter).build())
    }
}
