package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.R

/** One position on a typhoon page: date, time, place, strength and values beside its time line. */
class WrItemTyphoonForecastBinding(
    val root: View,
    val typhoonBorderTop: View,
    val typhoonTimeMarker: View,
    val typhoonDate: TextView,
    val typhoonForecastTitle: TextView,
    val typhoonLocation: TextView,
    val typhoonIntensity: TextView,
    val typhoonCenterPressure: TextView,
    val typhoonCenterPressureUnit: TextView,
    val typhoonWindSpeed: TextView,
    val typhoonWindSpeedUnit: TextView,
    val typhoonInstWindSpeed: TextView,
    val typhoonInstWindSpeedUnit: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WrItemTyphoonForecastBinding {
            val root = inflater.inflate(R.layout.wr_item_typhoon_forecast, parent, attachToParent)
            return WrItemTyphoonForecastBinding(
                root, root.findViewById(R.id.typhoon_border_top)!!, root.findViewById(R.id.typhoon_time_marker)!!,
                root.findViewById(R.id.typhoon_date)!!, root.findViewById(R.id.typhoon_forecast_title)!!,
                root.findViewById(R.id.typhoon_location)!!, root.findViewById(R.id.typhoon_intensity)!!,
                root.findViewById(R.id.typhoon_center_pressure)!!, root.findViewById(R.id.typhoon_center_pressure_unit)!!,
                root.findViewById(R.id.typhoon_wind_speed)!!, root.findViewById(R.id.typhoon_wind_speed_unit)!!,
                root.findViewById(R.id.typhoon_inst_wind_speed)!!, root.findViewById(R.id.typhoon_inst_wind_speed_unit)!!,
            )
        }
    }
}
