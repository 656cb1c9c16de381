/*
 * Lists three map style parts that Gson reads and writes by their lowercase JSON names.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@Immutable
enum class MapStyleResource {
    @SerializedName("style")
    STYLE,

    @SerializedName("sprite")
    SPRITE,

    @SerializedName("sources")
    SOURCES
}
