package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.rain.RainGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.rain.RainGraphView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.type1.R

/**
 * The rain mode's sheet: the time of the frame selected, the point's forecast line, the time seek over the radar's
 * frames with its ruler, the graph of the point's rain and play, the place at the map's center and the rain the radar
 * gives it.
 */
class RainSheetBinding(
    val root: View,
    val addressArea: View,
    val addressIcon: ImageView,
    val addressLabel: TextView,
    val addressError: View,
    val goDetail: View,
    val rainText: TextView,
    val timeSeek: TimeSeekScrollView,
    val timeRuler: TimeRulerView,
    val play: ImageView,
    val timeLabelGroup: View,
    val timeLabelDate: TextView,
    val timeLabelDayOfWeek: TextView,
    val timeLabelHour: TextView,
    val timeLabelMinute: TextView,
    val timeLabelState: TextView,
    val reloadButton: ImageView,
    val timeLabelColon: TextView,
    val datePickerText: TextView,
    val forecastError: View,
    val fadingView: View,
    val timeGraph: RainGraphView,
    val graphIndicator: View,
    val graphBackground: RainGraphBackgroundView,
) {
    /** The sheet's motion's name for the rain text. */
    val rainStrength: TextView get() = rainText

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RainSheetBinding {
            val root = inflater.inflate(R.layout.wr_layout_radar_sheet_rain, parent, attachToParent)
            return RainSheetBinding(
                root, root.findViewById(R.id.address_area)!!, root.findViewById(R.id.address_icon)!!,
                root.findViewById(R.id.address_label)!!, root.findViewById(R.id.address_error)!!,
                root.findViewById(R.id.go_detail)!!, root.findViewById(R.id.rain_text)!!,
                root.findViewById(R.id.time_seek_scroll)!!, root.findViewById(R.id.time_ruler)!!, root.findViewById(R.id.sheet_play)!!,
                root.findViewById(R.id.time_label_group)!!, root.findViewById(R.id.time_label_date)!!,
                root.findViewById(R.id.time_label_day_of_week)!!, root.findViewById(R.id.time_label_hour)!!,
                root.findViewById(R.id.time_label_minute)!!, root.findViewById(R.id.time_label_state)!!,
                root.findViewById(R.id.reload_button)!!, root.findViewById(R.id.time_label_colon)!!,
                root.findViewById(R.id.date_picker_text)!!, root.findViewById(R.id.forecast_error)!!,
                root.findViewById(R.id.fading_view)!!, root.findViewById(R.id.time_graph)!!,
                root.findViewById(R.id.graph_indicator)!!, root.findViewById(R.id.graph_background)!!,
            )
        }
    }
}
