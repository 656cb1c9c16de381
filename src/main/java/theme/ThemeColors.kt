package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** Colours of the current theme. */
object ThemeColors {
    /** The colour the theme gives [attr]; 0 (transparent) when the theme gives none. */
    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
    }
}
