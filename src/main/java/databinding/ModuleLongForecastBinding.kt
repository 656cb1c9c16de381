package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import jp.co.weltalin.android.weather.ui.detail.module.LongForecastView

/** The long forecast module (layout module_long_forecast, inflated into [LongForecastView]). */
class ModuleLongForecastBinding(
    val root: LongForecastView,
    val expand: ImageView,
    val container: LinearLayout,
    val separator: View,
    val reliability: TextView,
    val vertical: RadioButton,
    val horizontal: RadioButton,
    val areaLink: View,
    val feedbackButton: View,
)
