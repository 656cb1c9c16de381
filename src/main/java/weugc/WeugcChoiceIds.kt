package weugc

import android.content.Context
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.kizashi.TagPattern
import java.util.regex.Matcher

/** The icon of a reported weather. */
val WeugcChoiceId.iconResId: Int
    get() = when (this) {
        WeugcChoiceId.SUNNY -> R.drawable.ic_kizashi_10
        WeugcChoiceId.CLOUDY -> R.drawable.ic_kizashi_31
        WeugcChoiceId.RAINY -> R.drawable.ic_kizashi_51
        WeugcChoiceId.SNOWY -> R.drawable.ic_kizashi_53
        WeugcChoiceId.OTHER -> R.drawable.ic_kizashi_10
    }

/** What the icon of a reported weather says to a screen reader. */
fun WeugcChoiceId.toContentDescription(context: Context): String = when (this) {
    WeugcChoiceId.SUNNY -> context.getString(R.string.description_kizashi_sunny)
    WeugcChoiceId.CLOUDY -> context.getString(R.string.description_kizashi_cloudy)
    WeugcChoiceId.RAINY -> context.getString(R.string.description_kizashi_rainy)
    WeugcChoiceId.SNOWY -> context.getString(R.string.description_kizashi_snowy)
    WeugcChoiceId.OTHER -> ""
}

/** The hashtags of a comment. */
object HashTagUtil {
    @JvmStatic
    fun matcher(input: CharSequence): Matcher = TagPattern.matcher2(input)
}
