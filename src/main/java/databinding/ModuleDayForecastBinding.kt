package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.module.HorizontalIndicatorView
import jp.co.weltalin.android.weather.ui.detail.module.TodayTomorrowLayout

/** The day forecast module (layout module_day_forecast): today, tomorrow and the day after, and the hourly list. */
class ModuleDayForecastBinding(
    val root: View,
    val alertFrame: View,
    val alertIcon: ImageView,
    val alertText: TextView,
    val announcedTime: TextView,
    val todayTomorrow: TodayTomorrowLayout,
    val todayDate: TextView,
    val todayIcon: ImageView,
    val todayTelop: TextView,
    val todayMaxTemp: TextView,
    val todayMinTemp: TextView,
    val todayMaxTempUnit: TextView,
    val todayMinTempUnit: TextView,
    val todayMaxTempDiff: TextView,
    val todayMinTempDiff: TextView,
    val todayPrecip: TextView,
    val todayPrecipUnit: TextView,
    val tomorrowDate: TextView,
    val tomorrowIcon: ImageView,
    val tomorrowTelop: TextView,
    val tomorrowMaxTemp: TextView,
    val tomorrowMinTemp: TextView,
    val tomorrowMaxTempUnit: TextView,
    val tomorrowMinTempUnit: TextView,
    val tomorrowMaxTempDiff: TextView,
    val tomorrowMinTempDiff: TextView,
    val tomorrowPrecip: TextView,
    val tomorrowPrecipUnit: TextView,
    val dayAfterTomorrowDate: TextView,
    val dayAfterTomorrowIcon: ImageView,
    val dayAfterTomorrowTelop: TextView,
    val dayAfterTomorrowMaxTemp: TextView,
    val dayAfterTomorrowMinTemp: TextView,
    val dayAfterTomorrowMaxTempUnit: TextView,
    val dayAfterTomorrowMinTempUnit: TextView,
    val dayAfterTomorrowMaxTempDiff: TextView,
    val dayAfterTomorrowMinTempDiff: TextView,
    val dayAfterTomorrowPrecip: TextView,
    val dayAfterTomorrowPrecipUnit: TextView,
    val indexArea: View,
    val indexText: TextView,
    val hourlyContainer: View,
    val hourlyList: RecyclerView,
    val snowRainTooltip: View,
    val snowRainTooltipText: TextView,
    val snowLottie: LottieAnimationView,
    val hourlyIndicator: HorizontalIndicatorView,
    val expandArrow: ImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ModuleDayForecastBinding =
            bind(inflater.inflate(R.layout.module_day_forecast, parent, false).also { if (attachToParent) parent.addView(it) })

        @JvmStatic
        fun bind(root: View): ModuleDayForecastBinding {
            fun <T : View> v(id: Int): T = root.findViewById(id)!!
            return ModuleDayForecastBinding(
                root, v(R.id.alert_frame), v(R.id.alert_icon), v(R.id.alert_text), v(R.id.announced_time), v(R.id.today_tomorrow),
                v(R.id.today_date), v(R.id.today_icon), v(R.id.today_telop), v(R.id.today_max_temp), v(R.id.today_min_temp),
                v(R.id.today_max_temp_unit), v(R.id.today_min_temp_unit), v(R.id.today_max_temp_diff), v(R.id.today_min_temp_diff),
                v(R.id.today_precip), v(R.id.today_precip_unit),
                v(R.id.tomorrow_date), v(R.id.tomorrow_icon), v(R.id.tomorrow_telop), v(R.id.tomorrow_max_temp), v(R.id.tomorrow_min_temp),
                v(R.id.tomorrow_max_temp_unit), v(R.id.tomorrow_min_temp_unit), v(R.id.tomorrow_max_temp_diff), v(R.id.tomorrow_min_temp_diff),
                v(R.id.tomorrow_precip), v(R.id.tomorrow_precip_unit),
                v(R.id.day_after_tomorrow_date), v(R.id.day_after_tomorrow_icon), v(R.id.day_after_tomorrow_telop),
                v(R.id.day_after_tomorrow_max_temp), v(R.id.day_after_tomorrow_min_temp), v(R.id.day_after_tomorrow_max_temp_unit),
                v(R.id.day_after_tomorrow_min_temp_unit), v(R.id.day_after_tomorrow_max_temp_diff), v(R.id.day_after_tomorrow_min_temp_diff),
                v(R.id.day_after_tomorrow_precip), v(R.id.day_after_tomorrow_precip_unit),
                v(R.id.index_area), v(R.id.index_text), v(R.id.hourly_container), v(R.id.hourly_list), v(R.id.snow_rain_tooltip),
                v(R.id.snow_rain_tooltip_text), v(R.id.snow_lottie), v(R.id.hourly_indicator), v(R.id.expand_arrow),
            )
        }
    }
}
