package jp.co.weltalin.android.haas.location.data.database

/**
 * One saved location, enciphered: [g] holds the encoded position, [keyVersion] the server key it
 * was enciphered with, [ts] the fix time and [time] the save time.
 */
data class SecuredHaasGpsTable(
    val id: Int,
    val g: String,
    val acc: Float,
    val ts: Long,
    val time: Long,
    val keyVersion: String,
)
