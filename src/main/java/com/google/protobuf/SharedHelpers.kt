package com.google.protobuf

import android.content.Context
import android.util.TypedValue
import jp.co.weltalin.android.weather.core.radar.RadarMode

/** Small helpers the app's code calls. */
object SharedHelpers {
    /** Whether [code] is a JIS area code (5 digits). */
    @JvmStatic
    fun isJisCode(code: String?): Boolean = code != null && code.length == 5 && code.all { it.isDigit() }

    /** A JIS code as the APIs take it: trimmed, a four-digit code given its leading zero ("1101" is "01101"). */
    @JvmStatic
    fun normalizeJisCode(code: String): String = code.trim().let { if (it.length == 4 && it.all(Char::isDigit)) "0$it" else it }

    /** The radar mode that a link or a badge names ("rain", "RAIN_SNOW"...), case aside; null for an unknown name. */
    @JvmStatic
    fun radarModeOf(name: String?): RadarMode? = RadarMode.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }

    /** The colour that the theme attribute [attr] gives in [context]. */
    @JvmStatic
    fun getAttrColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
