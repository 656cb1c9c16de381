package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/** One day of the long forecast as a list row (layout item_long_forecast_expanded), with its details. */
class ItemLongForecastExpandedBinding(
    val root: ConstraintLayout,
    val date: TextView,
    val dayOfWeek: TextView,
    val divider: View,
    val expandGroup: Group,
    val weatherIcon: ImageView,
    val precipProbability: TextView,
    val precipUnit: TextView,
    val reliability: TextView,
    val reliabilityText: TextView,
    val maxTemp: TextView,
    val maxTempRange: TextView,
    val maxTempUnit: TextView,
    val minTemp: TextView,
    val minTempRange: TextView,
    val minTempUnit: TextView,
)
