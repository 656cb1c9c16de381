/*
 * Gson-mapped payload with a begin value, an optional end value and a string id.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@ck2
data class StyleImageMissingEventData(
    @SerializedName("begin") private val begin: Long,
    @SerializedName("end") private val end: Long?,
    @SerializedName("id") private val id: String,
)
