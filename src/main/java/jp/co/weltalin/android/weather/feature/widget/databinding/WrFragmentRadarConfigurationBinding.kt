package jp.co.weltalin.android.weather.feature.widget.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import jp.co.weltalin.android.weather.feature.widget.R

/** View binding of layout/wr_fragment_radar_configuration, written as the build tools would generate it. */
class WrFragmentRadarConfigurationBinding(val root: View) {
    val scrollContent = root.findViewById<View>(R.id.scroll_content) as View
    val preview = root.findViewById<View>(R.id.preview) as View
    val areaList = root.findViewById<View>(R.id.area_list) as LinearLayout
    val mapRangeGroup = root.findViewById<View>(R.id.map_range_group) as RadioGroup
    val mapRangeWide = root.findViewById<View>(R.id.map_range_wide) as RadioButton
    val mapRangeMiddle = root.findViewById<View>(R.id.map_range_middle) as RadioButton
    val mapRangeNarrow = root.findViewById<View>(R.id.map_range_narrow) as RadioButton
    val mapStyleGroup = root.findViewById<View>(R.id.map_style_group) as RadioGroup
    val mapStyleLight = root.findViewById<View>(R.id.map_style_light) as RadioButton
    val mapStyleDark = root.findViewById<View>(R.id.map_style_dark) as RadioButton
    val applyButton = root.findViewById<View>(R.id.apply_button) as Button

    companion object {
        @JvmStatic
        fun bind(view: View) = WrFragmentRadarConfigurationBinding(view)
    }
}
