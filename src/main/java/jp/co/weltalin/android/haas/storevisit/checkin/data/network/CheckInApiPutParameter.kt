/*
 * Request body for updating a check-in, which carries only the GID and Cassette fields.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.data.network

import com.squareup.moshi.Json

data class CheckInApiPutParameter(
    @Json(name = "GID")
    val gid: String,
    @Json(name = "Cassette")
    val cassette: String
)
