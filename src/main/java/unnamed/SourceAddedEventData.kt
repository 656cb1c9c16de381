/*
 * Gson-mapped event data with a begin time, an optional end time, and an id.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@DataModel
data class SourceAddedEventData(
    @SerializedName("begin")
    private val begin: Long,
    @SerializedName("end")
    private val end: Long?,
    @SerializedName("id")
    private val id: String
)
