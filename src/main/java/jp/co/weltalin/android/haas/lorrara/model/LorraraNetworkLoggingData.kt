/*
 * Holds six string fields; as a data class, equality compares all six.
 */
package jp.co.weltalin.android.haas.lorrara.model

internal data class LorraraNetworkLoggingData(
    val agp_enc: String,
    val agp_data: String,
    val service: String,
    val aid: String,
    val __lsdkv: String,
    val __lkeyv: String
)
