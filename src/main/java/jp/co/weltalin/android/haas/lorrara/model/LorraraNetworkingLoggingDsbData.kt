/*
 * Pairs tk with a list r of send records; equality covers both.
 */
package jp.co.weltalin.android.haas.lorrara.model

internal data class LorraraNetworkingLoggingDsbData(
    val tk: String,
    val r: List<LorraraNetworkingLoggingDsbSendData>
)
