package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.type1.R

/** The lightning mode's sheet: the time of the frame selected, the time seek over the lightning frames with its ruler and play. */
class LightningSheetBinding(
    val root: View,
    val talkbackView: View,
    val dateLabel: TextView,
    val dayOfWeekLabel: TextView,
    val hourLabel: TextView,
    val minuteLabel: TextView,
    val stateLabel: TextView,
    val reloadButton: ImageView,
    val playButton: ImageView,
    val timeSeek: TimeSeekScrollView,
    val timeRuler: TimeRulerView,
) {
    companion object {
        @JvmStatic
        fun bind(root: View) = LightningSheetBinding(
            root, root.findViewById(R.id.time_label_group)!!, root.findViewById(R.id.time_label_date)!!,
            root.findViewById(R.id.time_label_day_of_week)!!, root.findViewById(R.id.time_label_hour)!!,
            root.findViewById(R.id.time_label_minute)!!, root.findViewById(R.id.time_label_state)!!,
            root.findViewById(R.id.reload_button)!!, root.findViewById(R.id.sheet_play)!!,
            root.findViewById(R.id.time_seek_scroll)!!, root.findViewById(R.id.time_ruler)!!,
        )
    }
}
