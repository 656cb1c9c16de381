package jp.co.weltalin.android.weather.feature.widget.impl.common

/** A widget's background colour, saved as [value]. */
enum class WidgetColor(val value: Int) {
    BLACK(0), WHITE(1);

    companion object {
        /** The colour saved as [value]; black when none is saved. */
        fun of(value: Int?): WidgetColor = entries.firstOrNull { it.value == value } ?: BLACK
    }
}
