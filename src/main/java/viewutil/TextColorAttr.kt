package viewutil

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.AttrRes

/** Colours the text with the colour the view's theme gives [attr]. */
fun TextView.setTextColorAttr(@AttrRes attr: Int) {
    val value = TypedValue()
    if (context.theme.resolveAttribute(attr, value, true)) {
        setTextColor(if (value.resourceId != 0) context.getColor(value.resourceId) else value.data)
    }
}
