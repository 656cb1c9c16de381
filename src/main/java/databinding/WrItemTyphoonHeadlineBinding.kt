package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.R

/** A typhoon page's headline: name, size, strength and values with their units. */
class WrItemTyphoonHeadlineBinding(
    val root: View,
    val typhoonName: TextView,
    val typhoonScale: TextView,
    val typhoonIntensity: TextView,
    val typhoonCenterPressure: TextView,
    val typhoonCenterPressureUnit: TextView,
    val typhoonSpeed: TextView,
    val typhoonSpeedUnit: TextView,
    val typhoonWindSpeed: TextView,
    val typhoonWindSpeedUnit: TextView,
    val typhoonInstWindSpeed: TextView,
    val typhoonInstWindSpeedUnit: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WrItemTyphoonHeadlineBinding {
            val root = inflater.inflate(R.layout.wr_item_typhoon_headline, parent, attachToParent)
            return WrItemTyphoonHeadlineBinding(
                root, root.findViewById(R.id.typhoon_name)!!, root.findViewById(R.id.typhoon_scale)!!, root.findViewById(R.id.typhoon_intensity)!!,
                root.findViewById(R.id.typhoon_center_pressure)!!, root.findViewById(R.id.typhoon_center_pressure_unit)!!,
                root.findViewById(R.id.typhoon_speed)!!, root.findViewById(R.id.typhoon_speed_unit)!!,
                root.findViewById(R.id.typhoon_wind_speed)!!, root.findViewById(R.id.typhoon_wind_speed_unit)!!,
                root.findViewById(R.id.typhoon_inst_wind_speed)!!, root.findViewById(R.id.typhoon_inst_wind_speed_unit)!!,
            )
        }
    }
}
