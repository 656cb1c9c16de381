/*
 * Gson-mapped pair of a required begin and a nullable end value.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@ImmutableData
data class MapLoadedEventData(@SerializedName("begin") private val begin: Long, @SerializedName("end") private val end: Long?)
