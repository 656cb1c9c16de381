/*
 * Edits pollen push settings through three rows. Today and tomorrow conditions are chosen on a
 * picker screen reached by navigation, and a general condition is chosen in a bottom sheet. Each
 * row has a result listener keyed by its own request constant. That listener reloads the whole
 * config from PushConfigs instead of reading the result, redraws only that row's label, then calls
 * sendConfig to store the setting and update push registration. Labels are drawn once when the
 * view is built and again after each result. On resume the held config is refreshed and checked
 * for being enabled.
 */
package jp.co.weltalin.android.weather.ui.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationKafunBinding
import jp.co.weltalin.android.weather.util.extension.autoCleared
import picker.ElementPickerFragment
import pushconfig.KafunConfig
import pushconfig.PushConfigs
import pushregister.PushRegistration
import pushsetting.KafunConditionFormatter
import setting.SettingViewModel

class PushConfigurationKafunFragment : Fragment(R.layout.fragment_push_configuration_kafun) {

    private var binding: FragmentPushConfigurationKafunBinding by autoCleared()

    private val viewModel: SettingViewModel by viewModels()
    /**
     * Lazy because requireContext only succeeds once the fragment is attached. It is first used
     * when the labels are drawn in onViewCreated.
     */
    private val conditionLabels by lazy { KafunConditionFormatter(requireContext()) }

    private lateinit var config: KafunConfig

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationKafunBinding.bind(view)

        config = PushConfigs.getKafunConfig()

        // The picker is given this key through resultKey. Because of that, today and tomorrow
        // picks reach separate listeners even though both rows open the same picker screen.
        ElementPickerFragment.setResultListener(this, REQUEST_TODAY) {
            config = PushConfigs.getKafunConfig()
            updateTodayCondition()
            sendConfig()
        }
        binding.todayCondition.setOnClickListener {
            val action = PushConfigurationKafunFragmentDirections.actionPushConfigurationKafunFragmentToElementPickerFragment(
                initial = config.today,
                resultKey = REQUEST_TODAY
            )
            findNavController().navigate(action)
        }
        updateTodayCondition()
        ElementPickerFragment.setResultListener(this, REQUEST_TOMORROW) {
            config = PushConfigs.getKafunConfig()
            updateTomorrowCondition()
            sendConfig()
        }
        binding.tomorrowCondition.setOnClickListener {
            val action = PushConfigurationKafunFragmentDirections.actionPushConfigurationKafunFragmentToElementPickerFragment(
                initial = config.tomorrow,
                resultKey = REQUEST_TOMORROW
            )
            findNavController().navigate(action)
        }
        updateTomorrowCondition()

        childFragmentManager.setFragmentResultListener(REQUEST_CONDITION, viewLifecycleOwner) { _, _ ->
            config = PushConfigs.getKafunConfig()
            updateCondition()
            sendConfig()
        }
        binding.condition.setOnClickListener {
            val bottomSheet = PushConfigurationKafunConditionDialogFragment.newInstance(config.condition)
            bottomSheet.show(childFragmentManager, javaClass.simpleName)
        }
        updateCondition()

        binding.notice.setOnClickListener(com.mapbox.maps.plugin.compass.a_2(this, 8))
        viewModel.trackEvent("setting-notice-pollen")
    }

    override fun onResume() {
        super.onResume()

        // The enabled check below reads this same object, since config is not reassigned in
        // onResume.
        PushConfigs.refreshKafun(config)

        // Leave this screen once the setting is no longer enabled.
        if (!config.enabled) {
            jp.co.weltalin.android.yas.core.i_2.c(this).o()
        }
    }

    private fun updateTodayCondition() {
        // When the formatter returns null for a value, the row shows the none string instead of
        // staying blank.
        binding.todayCondition.condition.text = conditionLabels.format(config.today) ?: getString(R.string.none)
    }

    private fun updateTomorrowCondition() {
        binding.tomorrowCondition.condition.text = conditionLabels.format(config.tomorrow) ?: getString(R.string.none)
    }

    private fun updateCondition() {
        binding.condition.condition.text = getString(androidx.compose.material3.m_2.f(config.condition))
    }

    private fun sendConfig() {
        // Saving comes first, so the new setting is already written to preferences when
        // PushRegistration.update runs.
        PushConfigs.getPreferences().saveKafunSetting(PushConfigs.toKafunSetting(config))

        PushRegistration.update()
    }

    companion object {
        private const val REQUEST_TODAY = "PushConfigurationKafunFragment:REQUEST_TODAY"
        private const val REQUEST_TOMORROW = "PushConfigurationKafunFragment:REQUEST_TOMORROW"
        private const val REQUEST_CONDITION = "PushConfigurationKafunFragment:REQUEST_CONDITION"
    }
}
