package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** One day of the long forecast side by side (layout item_long_forecast_compact). */
class ItemLongForecastCompactBinding(
    val root: ConstraintLayout,
    val date: TextView,
    val dayOfWeek: TextView,
    val divider: View,
    val weatherIcon: ImageView,
    val precipProbability: TextView,
    val precipUnit: TextView,
    val tempSeparator: View,
    val maxTemp: TextView,
    val minTemp: TextView,
)
