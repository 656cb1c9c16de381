/*
 * Shows and edits the temperature-difference push settings held in a TempDiffConfig from
 * PushConfigStore. onViewCreated loads the config, fills two rows and wires each row to a picker
 * opened through PushConfigurationNavigator. The picker results reload the whole config from the
 * store and refresh only their own row. onResume writes the config back, so it relies on
 * onViewCreated having loaded it first.
 */
package jp.co.weltalin.android.weather.ui.settings.push

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.m_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import analytics.PageLogger

import databinding.FragmentPushConfigurationTempDiffBinding

import dialog.TempDiffLevelDialog

import formatter.TempDiffLevelFormatter

import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.extension.autoCleared
import jp.co.weltalin.android.yas.core.i_2

import pushconfig.PushConfigStore
import pushconfig.TempDiffConfig

import viewmodel.SettingViewModel

class PushConfigurationTempDiffFragment : Fragment(R.layout.fragment_push_configuration_temp_diff) {
    private val viewModel: SettingViewModel by viewModels()
    private var binding: FragmentPushConfigurationTempDiffBinding by autoCleared()
    private lateinit var config: TempDiffConfig

    private val formatter by lazy { TempDiffLevelFormatter(requireContext()) }

    /**
     * Passes config.temperature to m_2.b and uses the returned value as a string resource id.
     */
    fun updateTemperatureText() {
        binding.condition.condition.setText(
            getString(m_2.b(config.temperature))
        )
    }

    /**
     * When the formatter returns null for the current level, the row shows the "none" string
     * instead.
     */
    fun updateConditionText() {
        binding.timeSlot.condition.setText(
            formatter.format(config.tempDiffLevel) ?: getString(R.string.yahoo_weather_notification_tempdiff_none)
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from a picker, so the store always holds the
        // config this screen last knew.
        PushConfigStore.save(config)

        if (!config.isEnabled) {
            i_2.c(this).o()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationTempDiffBinding.bind(view)
        config = PushConfigStore.loadTempDiff()

        // Ignores any result payload and rereads the store, so a new level reaches this screen
        // only if it was saved to PushConfigStore first.
        TempDiffLevelDialog.setResultListener(this, "PushConfigurationTempDiffFragment:REQUEST_TOMORROW") {
            config = PushConfigStore.loadTempDiff()
            updateConditionText()
        }

        binding.timeSlot.setOnClickListener {
            PushConfigurationNavigator(this).openTempDiffConditionPicker(config.tempDiffLevel)
        }
        updateConditionText()

        // Tied to viewLifecycleOwner, so the listener is dropped with the view and registered
        // again when the view is recreated.
        childFragmentManager.setFragmentResultListener(
            "PushConfigurationTempDiffFragment:REQUEST_CONDITION",
            viewLifecycleOwner
        ) { _, _ ->
            config = PushConfigStore.loadTempDiff()
            updateTemperatureText()
        }

        binding.condition.setOnClickListener {
            PushConfigurationNavigator(this).openConditionPicker(config.temperature)
        }
        updateTemperatureText()

        // The button only forwards to the view model; the config is saved separately in onResume.
        binding.submit.setOnClickListener {
            viewModel.submit()
        }

        // Creates the view model before the page view is sent.
        viewModel
        PageLogger.sendPageView("setting-notice-temperature")
    }
}
