package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.type1.R

/**
 * The snow-depth mode's sheet: the time of the frame selected and the time seek over the
 * snow-depth frames with its ruler and play. It has the same views as the lightning sheet, so it
 * shows that layout.
 */
class SnowDepthSheetBinding(
    val root: View,
    val timeForTalkback: View,
    val timeLabelDate: TextView,
    val timeLabelDayOfWeek: TextView,
    val timeLabelHour: TextView,
    val timeLabelMinute: TextView,
    val timeLabelState: TextView,
    val reloadButton: ImageView,
    val autoPlayStop: ImageView,
    val timeSeek: TimeSeekScrollView,
    val timeRuler: TimeRulerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SnowDepthSheetBinding {
            val root = inflater.inflate(R.layout.wr_layout_radar_sheet_lightning, parent, attachToParent)
            return SnowDepthSheetBinding(
                root, root.findViewById(R.id.time_label_group)!!, root.findViewById(R.id.time_label_date)!!,
                root.findViewById(R.id.time_label_day_of_week)!!, root.findViewById(R.id.time_label_hour)!!,
                root.findViewById(R.id.time_label_minute)!!, root.findViewById(R.id.time_label_state)!!,
                root.findViewById(R.id.reload_button)!!, root.findViewById(R.id.sheet_play)!!,
                root.findViewById(R.id.time_seek_scroll)!!, root.findViewById(R.id.time_ruler)!!,
            )
        }
    }
}
