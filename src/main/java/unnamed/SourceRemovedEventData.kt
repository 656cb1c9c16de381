/*
 * Holds a removed source's id and its begin and optional end values, read and written by Gson
 * under the same names. Equality and hashing cover all three fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@JsonModel
class SourceRemovedEventData(
    @SerializedName("begin")
    private val begin: Long,
    @SerializedName("end")
    private val end: Long?,
    @SerializedName("id")
    private val id: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceRemovedEventData) return false

        if (begin != other.begin) return false
        if (end != other.end) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = begin.hashCode()
        // A null end contributes 0, so a null end and an end of 0L hash alike, while equals still
        // tells them apart.
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "SourceRemovedEventData(begin=$begin, end=$end, id=$id)"
    }
}
