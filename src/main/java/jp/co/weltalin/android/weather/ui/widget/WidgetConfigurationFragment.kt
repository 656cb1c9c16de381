package jp.co.weltalin.android.weather.ui.widget

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.launch
import repository.MyAreaRepository

/**
 * The widget's settings page, first in its configuration screen: the chosen design and area, each
 * row opening its page, and the button that saves them ([WidgetConfigurationViewModel.configurationDone]).
 */
class WidgetConfigurationFragment : BaseWidgetFragment(R.layout.fragment_widget_configuration) {

    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    private val configurationViewModel: WidgetConfigurationViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val configuration = configurationViewModel.widgetConfiguration ?: return
        val design = WidgetDesignUtils.designSampleMap.value[configuration.type]?.firstOrNull { it.design == configuration.design }
        view.requireViewById<ImageView>(R.id.design_image).apply {
            if (design != null) setImageResource(design.imageRes)
            visibility = if (design != null) View.VISIBLE else View.GONE
        }
        view.requireViewById<TextView>(R.id.design_none).visibility = if (design == null) View.VISIBLE else View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            view.requireViewById<TextView>(R.id.area_name).text = when (configuration.areaId) {
                "" -> getString(R.string.widget_configuration_none)
                "current" -> getString(R.string.current_area)
                else -> myAreaRepository.get(configuration.areaId)?.name ?: getString(R.string.widget_configuration_none)
            }
        }
        view.requireViewById<View>(R.id.design_row).setOnClickListener {
            findNavController().navigate(R.id.action_WidgetConfiguration_to_DesignSelect)
        }
        view.requireViewById<View>(R.id.area_row).setOnClickListener {
            findNavController().navigate(R.id.action_WidgetConfiguration_to_AreaSelect)
        }
        view.requireViewById<Button>(R.id.done).apply {
            isEnabled = design != null && configuration.areaId.isNotEmpty()
            setOnClickListener { configurationViewModel.configurationDone() }
        }
    }
}
