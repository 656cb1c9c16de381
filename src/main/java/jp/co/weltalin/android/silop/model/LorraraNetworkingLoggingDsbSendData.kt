/*
 * One batch record that pairs page and device types with a nested logging payload, stored in JSON
 * under keys p, d and data.
 */
package jp.co.weltalin.android.silop.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LorraraNetworkingLoggingDsbSendData(
    val pageType: String,
    val deviceType: String,
    val loggingData: LorraraNetworkLoggingData
) {
    override fun toString(): String =
        "LorraraNetworkingLoggingDsbSendData(p=$pageType, d=$deviceType, data=$loggingData)"
}
