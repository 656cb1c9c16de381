package decoration

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider of the drawable [divider] between the rows of a vertical list. Some pages also give
 * spacing figures; the divider keeps the drawable's own size.
 */
class WidgetDividerDecoration(context: Context, @DrawableRes divider: Int, vararg spacing: Int) : DividerItemDecoration(context, VERTICAL) {
    init {
        ContextCompat.getDrawable(context, divider)?.let { setDrawable(it) }
    }
}
