package unnamed

import android.view.View
import android.view.ViewGroup
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object AppUtils {

    /** Looks for [id] below [view] (never [view] itself), as a view binding does. */
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? {
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) {
            view.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }

    /** A city code of four digits gets its leading zero back ("1101" gives "01101"). */
    @JvmStatic
    fun padPostalCode(code: String): String =
        if (code.length == 5) code else "%05d".format(code.toIntOrNull() ?: 0)

    /**
     * A city (JIS) code: five digits, a prefecture 01 to 47 in front, not a whole prefecture
     * (xx000) and not 01695 to 01700.
     */
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun isValidPrefectureCode(code: String?): Boolean {
        contract { returns(true) implies (code != null) }
        if (code == null || code.length != 5) return false
        val value = code.toIntOrNull() ?: return false
        if (value / 1000 !in 1..47 || value % 1000 == 0) return false
        return value < 1695 || value >= 1701
    }

    /** The prefecture part of a city code (its first two digits), or "00" for an invalid code. */
    @JvmStatic
    fun extractPrefix(code: String): String = if (isValidPrefectureCode(code)) code.substring(0, 2) else "00"
}
