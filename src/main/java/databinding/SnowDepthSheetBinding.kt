package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.snowdepth.SnowDepthGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.snowdepth.SnowDepthGraphView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.type1.R

/**
 * The snow-depth mode's sheet: the time of the frame selected, the point's summary, the time seek over the
 * snow-depth frames with its ruler, the graph of the point's snow depth and play, and the place's row (which only
 * its motion reads).
 */
class SnowDepthSheetBinding(
    val root: View,
    val timeForTalkback: View,
    val timeLabelDate: TextView,
    val timeLabelDayOfWeek: TextView,
    val timeLabelHour: TextView,
    val timeLabelColon: TextView,
    val timeLabelMinute: TextView,
    val timeLabelState: TextView,
    val reloadButton: ImageView,
    val autoPlayStop: ImageView,
    val timeSeek: TimeSeekScrollView,
    val timeRuler: TimeRulerView,
    val forecastText: TextView,
    val forecastError: View,
    val rainStrength: TextView,
    val snowDepthGraph: SnowDepthGraphView,
    val graphBackground: SnowDepthGraphBackgroundView,
    val graphIndicator: View,
    val addressArea: View,
    val addressIcon: ImageView,
    val addressText: TextView,
    val addressError: View,
    val goDetail: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SnowDepthSheetBinding {
            val root = inflater.inflate(R.layout.wr_layout_radar_sheet_snow_depth, parent, attachToParent)
            return SnowDepthSheetBinding(
                root, root.findViewById(R.id.time_label_group)!!, root.findViewById(R.id.time_label_date)!!,
                root.findViewById(R.id.time_label_day_of_week)!!, root.findViewById(R.id.time_label_hour)!!,
                root.findViewById(R.id.time_label_colon)!!, root.findViewById(R.id.time_label_minute)!!,
                root.findViewById(R.id.time_label_state)!!, root.findViewById(R.id.reload_button)!!,
                root.findViewById(R.id.sheet_play)!!, root.findViewById(R.id.time_seek_scroll)!!,
                root.findViewById(R.id.time_ruler)!!, root.findViewById(R.id.forecast_text)!!,
                root.findViewById(R.id.forecast_error)!!, root.findViewById(R.id.rain_text)!!,
                root.findViewById(R.id.snow_depth_graph)!!, root.findViewById(R.id.graph_background)!!,
                root.findViewById(R.id.graph_indicator)!!, root.findViewById(R.id.address_area)!!,
                root.findViewById(R.id.address_icon)!!, root.findViewById(R.id.address_text)!!,
                root.findViewById(R.id.address_error)!!, root.findViewById(R.id.go_detail)!!,
            )
        }
    }
}
