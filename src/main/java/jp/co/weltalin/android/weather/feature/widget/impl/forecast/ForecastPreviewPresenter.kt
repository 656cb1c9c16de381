package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor

/** The configuration page's sample of the widget: the area's name on the chosen background. */
internal class ForecastPreviewPresenter(private val context: Context, private val preview: TextView) {
    fun init() {
        preview.text = ""
    }

    fun bind(state: ForecastConfigurationViewModel.ForecastUiState) {
        val white = state.color == WidgetColor.WHITE
        preview.text = state.area.name
        preview.setTextColor(if (white) Color.BLACK else Color.WHITE)
        preview.setBackgroundColor(Color.argb((255 * state.alpha).toInt(), if (white) 255 else 0, if (white) 255 else 0, if (white) 255 else 0))
    }
}
