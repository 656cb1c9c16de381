package areaselect

import com.google.protobuf.SharedHelpers
import javax.inject.Inject

/** The entry point to the resolution of a link's area. */
interface AreaSelectEntryPoint {
    fun areaSelect(): AreaSelect
}

/** Resolves the area a link names. */
class AreaSelect @Inject constructor() {
    /** The link's area code, else its JIS code, as the APIs take it; null when it gives neither. */
    fun resolveArea(area: String?, jis: String?): String? = (area ?: jis)?.let { SharedHelpers.normalizeJisCode(it) }
}
