package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ThemeColors {
    /** The colour the context's theme gives the attribute [attr]. */
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int): Int =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data
}
