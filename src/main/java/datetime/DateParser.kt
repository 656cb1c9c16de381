package datetime

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the time strings of the weather APIs into epoch milliseconds. A string without an offset
 * is Japan time. [DEFAULT] takes ISO 8601 with an offset ("2026-12-15T09:00:00+09:00"); [TIME]
 * is the same; [DATE] a day ("2026-12-15"); [TWELVE_DIGITS] "202612150900".
 */
class DateParser(private val pattern: String) {

    private fun format() = SimpleDateFormat(pattern, Locale.US).apply { timeZone = JST }

    fun parse(text: String): Long = format().parse(text)?.time ?: throw ParseException(text, 0)

    fun format(time: Long): String = format().format(time)

    companion object {
        val JST: TimeZone = TimeZone.getTimeZone("Asia/Tokyo")
        val DEFAULT = DateParser("yyyy-MM-dd'T'HH:mm:ssXXX")
        val TIME = DEFAULT
        val DATE = DateParser("yyyy-MM-dd")
        val TWELVE_DIGITS = DateParser("yyyyMMddHHmm")
        val instance = DEFAULT

        /** ISO 8601 with an offset, else twelve or fourteen digits, else a day. */
        fun parse(text: String): Long = parseOrNull(text) ?: throw ParseException(text, 0)

        fun parseOrNull(text: String?): Long? {
            if (text == null) return null
            val parser = when {
                text.length == 12 && text.all(Char::isDigit) -> TWELVE_DIGITS
                text.length == 14 && text.all(Char::isDigit) -> DateParser("yyyyMMddHHmmss")
                text.length == 10 -> DATE
                else -> DEFAULT
            }
            return try { parser.parse(text) } catch (e: ParseException) { null }
        }

        /** The twelve-digit form the map APIs take in their paths and queries. */
        fun format(time: Long): String = TWELVE_DIGITS.format(time)
    }
}
