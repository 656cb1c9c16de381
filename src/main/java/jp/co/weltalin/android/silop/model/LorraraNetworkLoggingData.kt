/*
 * Holds one logging payload whose Kotlin properties map to JSON keys such as agp_enc and __lsdkv;
 * Moshi's generated adapter reads and writes it.
 */
package jp.co.weltalin.android.silop.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class LorraraNetworkLoggingData(
    @Json(name = "agp_enc") val agpEnc: String,
    @Json(name = "agp_data") val agpData: JSONObject,
    val service: String,
    val aid: String,
    @Json(name = "__lsdkv") val lsdkv: String,
    @Json(name = "__lkeyv") val lkeyv: String,
) {
    /**
     * Prints the JSON key names, not the Kotlin property names.
     */
    override fun toString(): String =
        "LorraraNetworkLoggingData(agp_enc=$agpEnc, agp_data=$agpData, service=$service, aid=$aid, __lsdkv=$lsdkv, __lkeyv=$lkeyv)"
}
