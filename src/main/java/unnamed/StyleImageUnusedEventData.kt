/*
 * Gson-mapped record holding a begin value, an optional end and an id.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@ck2
data class StyleImageUnusedEventData(
    @SerializedName("begin") val begin: Long,
    @SerializedName("end") val end: Long?,
    @SerializedName("id") val id: String,
)
