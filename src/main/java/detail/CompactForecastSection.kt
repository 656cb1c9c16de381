package detail

import android.widget.LinearLayout
import databinding.ItemLongForecastCompactBinding
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger

/** The long forecast side by side: six day columns in [container], made once and kept. */
class CompactForecastSection(val container: LinearLayout) {
    val context = container.context
    lateinit var logger: OneAreaFragmentLogger
    var bindings: List<ItemLongForecastCompactBinding> = emptyList()
}
