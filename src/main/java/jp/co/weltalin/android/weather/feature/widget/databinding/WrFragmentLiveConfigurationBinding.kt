package jp.co.weltalin.android.weather.feature.widget.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.widget.R

/** View binding of layout/wr_fragment_live_configuration, written as the build tools would generate it. */
class WrFragmentLiveConfigurationBinding(val root: View) {
    val scrollContent = root.findViewById<View>(R.id.scroll_content) as View
    val preview = root.findViewById<View>(R.id.preview) as TextView
    val areaList = root.findViewById<View>(R.id.area_list) as LinearLayout
    val mainItemTemperature = root.findViewById<View>(R.id.main_item_temperature) as RadioButton
    val mainItemHumidity = root.findViewById<View>(R.id.main_item_humidity) as RadioButton
    val mainItemWind = root.findViewById<View>(R.id.main_item_wind) as RadioButton
    val mainItemPrecipitation = root.findViewById<View>(R.id.main_item_precipitation) as RadioButton
    val mainItemPressure = root.findViewById<View>(R.id.main_item_pressure) as RadioButton
    val mainItemSunshine = root.findViewById<View>(R.id.main_item_sunshine) as RadioButton
    val backgroundColorGroup = root.findViewById<View>(R.id.background_color_group) as RadioGroup
    val backgroundAlphaSeekbar = root.findViewById<View>(R.id.background_alpha_seekbar) as SeekBar
    val backgroundAlphaValue = root.findViewById<View>(R.id.background_alpha_value) as TextView
    val applyButton = root.findViewById<View>(R.id.apply_button) as Button

    companion object {
        @JvmStatic
        fun bind(view: View) = WrFragmentLiveConfigurationBinding(view)
    }
}
