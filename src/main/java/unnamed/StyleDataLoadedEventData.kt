/*
 * Holds an immutable, Gson-mapped record of a style event's begin, optional end and type.
 */
package unnamed

import androidx.compose.runtime.Immutable
import com.google.gson.annotations.SerializedName

@Immutable
data class StyleDataLoadedEventData(
    @SerializedName("begin")
    private val begin: Long,
    @SerializedName("end")
    private val end: Long?,
    @SerializedName("type")
    private val type: StyleEventType ,
)
