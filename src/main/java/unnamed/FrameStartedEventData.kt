/*
 * Gson-mapped pair of a begin time and an optional end time with value equality: two instances are
 * equal when both fields match, and a null end hashes as 0.
 */
package unnamed

import com.google.gson.annotations.SerializedName

@ck2
internal class FrameStartedEventData(
    @SerializedName("begin")
    private val begin: Long,
    @SerializedName("end")
    private val end: Long?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is FrameStartedEventData) {
            if (begin != other.begin) return false
            if (end != other.end) return false
        } else {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = begin.hashCode()
        result = 31 * result + (end?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "RenderFrameStartedEventData(begin=" + begin + ", end=" + end + ")"
}
