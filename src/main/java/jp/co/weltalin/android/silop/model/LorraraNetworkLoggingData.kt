package jp.co.weltalin.android.silop.model

import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class LorraraNetworkLoggingData(
    val agpEnc: String,
    val agpData: JSONObject,
    val service: String,
    val aid: String,
    val lsdkv: String,
    val lkeyv: String,
) {
    /**
     * Labels use the JSON key names rather than the Kotlin property names.
     */
    override fun toString(): String =
        "LorraraNetworkLoggingData(agp_enc=$agpEnc, agp_data=$agpData, service=$service, aid=$aid, __lsdkv=$lsdkv, __lkeyv=$lkeyv)"
}
