package jp.co.weltalin.android.weather.feature.widget.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import jp.co.weltalin.android.weather.feature.widget.R

/** View binding of layout/wr_widget_configuration_weugc, written as the build tools would generate it. */
class WrWidgetConfigurationWeugcBinding(val root: View) {
    val messageLayout = root.findViewById<View>(R.id.message_layout) as View
    val areaText = root.findViewById<View>(R.id.area_text) as LinearLayout
    val optionGroup = root.findViewById<View>(R.id.option_group) as RadioGroup
    val optionDark = root.findViewById<View>(R.id.option_dark) as RadioButton
    val optionLight = root.findViewById<View>(R.id.option_light) as RadioButton
    val optionSystem = root.findViewById<View>(R.id.option_system) as RadioButton
    val completeButton = root.findViewById<View>(R.id.complete_button) as Button

    companion object {
        @JvmStatic
        fun bind(view: View) = WrWidgetConfigurationWeugcBinding(view)
    }
}
