package jp.co.weltalin.android.haas.lorrara.model

/**
 * Wraps a whole LorraraNetworkLoggingData, so equality includes all six of its fields.
 */
internal data class LorraraNetworkingLoggingDsbSendData(
    val p: String,
    val d: String,
    val data: LorraraNetworkLoggingData
)
