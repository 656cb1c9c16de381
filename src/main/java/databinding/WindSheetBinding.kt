package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindGraphView

/** The views of the wind mode's sheet (layout wr_layout_radar_sheet_wind), as the sheet's controller looks them up. */
class WindSheetBinding(
    val root: ConstraintLayout,
    val addressArea: View,
    val addressError: View,
    val addressIcon: ImageView,
    val addressText: TextView,
    val autoPlayStop: ImageView,
    val forecastError: View,
    val forecastText: TextView,
    val goDetail: ImageView,
    val graphBackground: WindGraphBackgroundView,
    val graphIndicator: ImageView,
    val reloadButton: ImageView,
    val timeForTalkback: View,
    val timeLabelColon: TextView,
    val timeLabelDate: TextView,
    val timeLabelDayOfWeek: TextView,
    val timeLabelHour: TextView,
    val timeLabelMinute: TextView,
    val timeLabelState: TextView,
    val timeRuler: TimeRulerView,
    val timeSeek: TimeSeekScrollView,
    val windDescription: TextView,
    val windDirection: TextView,
    val windGraph: WindGraphView,
    val windSpeed: TextView,
    val windSpeedForTalkback: View,
    val windSpeedUnit: TextView,
)
