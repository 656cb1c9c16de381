/*
 * Groups a token string with a batch of send records; in JSON the list is stored under key r.
 */
package jp.co.weltalin.android.silop.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LorraraNetworkingLoggingDsbData(
    val tk: String,
    val records: List<LorraraNetworkingLoggingDsbSendData>
) {
    override fun toString(): String = "LorraraNetworkingLoggingDsbData(tk=$tk, r=$records)"
}
