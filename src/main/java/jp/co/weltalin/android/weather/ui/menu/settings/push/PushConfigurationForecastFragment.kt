/*
 * Shows the weather-forecast push settings as a condition slot and two time slots for today and
 * tomorrow. Each slot opens a dialog, and the dialog's result is handled by a listener that saves
 * config and then refreshes that slot's text. The config field is loaded in onViewCreated and is
 * shared by every listener and by onResume. On each resume the enabled state is applied to config,
 * and the screen closes itself when config is disabled.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.configuration.PushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.feature.experiment.ExperimentIdSubscriber
import jp.co.weltalin.android.weather.feature.log.LogViewModel3
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationForecastBinding
import jp.co.weltalin.android.weather.ui.menu.settings.dialog.TimePickerDialog
import navigation.findNavController
import viewutil.viewBinding

class PushConfigurationForecastFragment : Fragment(R.layout.fragment_push_configuration_forecast) {

    private var binding: FragmentPushConfigurationForecastBinding by viewBinding { }
    /**
     * Must be assigned in onViewCreated before any update or save runs; onResume can rely on this
     * because it comes after view creation in the fragment lifecycle.
     */
    private lateinit var config: PushConfiguration
    private val viewModel by viewModels<LogViewModel3>()

    /**
     * Lazy because requireContext throws until the fragment is attached, so the formatter is built
     * on first use.
     */
    private val formatter by lazy { PushViewModel(requireContext()) }

    private fun updateCondition() {
        val binding = binding

        binding.conditionSlot.condition.apply {
            setText(getString(config.condition.title))
        }
    }

    private fun updateToday() {
        val binding = binding

        binding.todaySlot.condition.apply {
            // A null result means no time is set, and the no-setting string is shown in its place.
            val text = formatter.getValue(config.today) ?: getString(R.string.push_detail_no_setting)
            setText(text)
        }
    }

    private fun updateTomorrow() {
        val binding = binding

        binding.tomorrowSlot.condition.apply {
            val text = formatter.getValue(config.tomorrow) ?: getString(R.string.push_detail_no_setting)
            setText(text)
        }
    }

    /**
     * Persists the joined values first and only then marks the subscription dirty.
     */
    private fun saveConfig() {
        val service = PushConfigurations.getService()
        service.save(PushConfigurations.joinValues(config))
        PushSubscription.setDirty()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including a return from another screen, so config disabled
        // elsewhere also pops this screen.
        PushConfigurations.applyEnabled(config)
        if (!config.enabled) {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationForecastBinding.bind(view)
        config = PushConfigurations.getWeatherConfiguration()

        // The time result is not read here; the listener saves the current config and redraws the
        // today text.
        TimePickerDialog.setResultListener(this, REQUEST_TODAY) {
            saveConfig()
            updateToday()
        }
        binding.todaySlot.setOnClickListener {
            TimePickerDialog.show(this@PushConfigurationForecastFragment, REQUEST_TODAY, requireContext(), config.today)
        }
        updateToday()

        TimePickerDialog.setResultListener(this, REQUEST_TOMORROW) {
            saveConfig()
            updateTomorrow()
        }
        binding.tomorrowSlot.setOnClickListener {
            TimePickerDialog.show(this@PushConfigurationForecastFragment, REQUEST_TOMORROW, requireContext(), config.tomorrow)
        }
        updateTomorrow()

        // The condition dialog is shown through childFragmentManager, so its result arrives here,
        // and the listener is removed when the view is destroyed. config is replaced by the
        // factory's result for the chosen key.
        childFragmentManager.setFragmentResultListener(REQUEST_CONDITION, viewLifecycleOwner) { _, bundle ->
            config = PushConfigurationFactory.setValue(config, bundle.getString(PushDialogFragment.KEY_VALUE))
            saveConfig()
            updateCondition()
        }
        binding.conditionSlot.setOnClickListener {
            val values = PushConfigurations.ConditionConfiguration.getValues()
            // defValue ends up as the key whose value equals the current condition. If none
            // matches it stays null, and if several match, the last one wins.
            var defValue: String? = null
            values.forEach {
                if (config.condition == it.value) {
                    defValue = it.key
                }
            }
            PushDialogFragment.show(childFragmentManager, R.string.push_configuration_forecast_title, values, defValue, REQUEST_CONDITION)
        }
        updateCondition()

        binding.link.setOnClickListener {
            PushSettingFragment.moveLineSetting(this)
        }
        // Sent once for each view creation, not on each resume.
        viewModel.sendExpView("setting-notice-weather", ExperimentIdSubscriber)
    }

    companion object {
        /**
         * Each dialog gets its own key so that its result reaches only its own listener.
         */
        private const val REQUEST_CONDITION = "PushConfigurationForecastFragment:REQUEST_CONDITION"
        private const val REQUEST_TODAY = "PushConfigurationForecastFragment:REQUEST_TODAY"
        private const val REQUEST_TOMORROW = "PushConfigurationForecastFragment:REQUEST_TOMORROW"
    }
}
