/*
 * Request body for deleting a check-in, which Moshi serializes as a single Cassette field.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.data.network

import com.squareup.moshi.Json

data class CheckInApiDeleteParameter(
    @Json(name = "Cassette")
    val cassette: String
)
