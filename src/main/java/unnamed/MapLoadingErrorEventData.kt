/*
 * Immutable record of a map loading error event, read and written through Gson with the JSON keys
 * "source-id" and "tile-id" mapped to camelCase properties. Only begin and type are non-null, and
 * every other field may be absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@ImmutableData
data class MapLoadingErrorEventData(

    @field:SerializedName("begin")
    val begin: Long,

    @field:SerializedName("end")
    val end: Long?,

    @field:SerializedName("type")
    val type: StyleSourceType,

    @field:SerializedName("message")
    val message: String?,

    @field:SerializedName("source-id")
    val sourceId: String?,

    @field:SerializedName("tile-id")
    val tileId: TileId?,

)
