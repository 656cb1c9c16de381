package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.R

/** The head of a typhoon page's positions, with its no-data text. */
class WrItemTyphoonForecastHeaderBinding(val root: View, val typhoonForecastNoData: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WrItemTyphoonForecastHeaderBinding {
            val root = inflater.inflate(R.layout.wr_item_typhoon_forecast_header, parent, attachToParent)
            return WrItemTyphoonForecastHeaderBinding(root, root.findViewById(R.id.typhoon_forecast_no_data)!!)
        }
    }
}
