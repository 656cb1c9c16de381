/*
 * Lists the style resource kinds; Gson reads and writes each constant as the lowercase name given
 * in its SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@DataModel
public enum class StyleSourceType {
    @SerializedName("style")
    STYLE,

    @SerializedName("sprite")
    SPRITE,

    @SerializedName("source")
    SOURCE,

    @SerializedName("tile")
    TILE,

    @SerializedName("glyphs")
    GLYPHS
}
