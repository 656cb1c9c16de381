/*
 * Works as a String-to-String function and throws IllegalArgumentException when either tag is
 * missing or the text between them is empty.
 */
package jp.co.weltalin.android.weather.domain.service

// Extracts the text between <lastBuildDate> and </lastBuildDate>
internal object NoticeLastBuildDateTransform : (String) -> String {
    override fun invoke(date: String): String {
        date.substringBefore("</lastBuildDate>", "").substringAfter("<lastBuildDate>", "").let {
            if (it.isEmpty()) throw IllegalArgumentException() else return it
        }
    }
}
