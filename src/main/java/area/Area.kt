package area

import java.io.Serializable

/**
 * An area the app shows the weather of: a registered area, the current location ("current") or a
 * temporary one opened from a link. [code] is its JIS code, empty while unknown.
 */
data class Area(
    val id: String,
    val code: String,
    val name: String,
    val latitude: String = "",
    val longitude: String = "",
    val isTemporary: Boolean = false,
) : Serializable {

    val isValid: Boolean get() = id.isNotEmpty() && code.isNotEmpty()

    companion object {
        val EMPTY = Area("", "", "")
        val NONE = EMPTY
        val CURRENT = Area("current", "", "")
        val TEMPORARY = Area("temporary", "", "", isTemporary = true)
        val DEFAULT = EMPTY
    }
}
