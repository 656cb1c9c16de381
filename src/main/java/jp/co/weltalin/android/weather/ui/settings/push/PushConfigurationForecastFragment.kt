/*
 * Lets the user edit the forecast push settings: a condition for today, one for tomorrow, and a
 * timing. onViewCreated loads the stored settings into the mutable `config` field and wires each
 * row to a dialog whose result comes back by request key. A result that differs from the current
 * config replaces it, is encoded and stored through saveConfig (which also enqueues
 * SaveConfigJob), and then refreshes only that row's label. onResume passes the current config to
 * applyForecastConfig, so it relies on onViewCreated having assigned `config` first.
 */
package jp.co.weltalin.android.weather.ui.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import conditions.ConditionFormatter
import dialog.ConditionDialogFragment
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationForecastBinding
import jp.co.weltalin.android.weather.util.extension.autoClearedValue
import jp.co.weltalin.android.yas.core.i_2
import pushconfig.ForecastPushConfig
import pushconfig.PushConfigRepository
import pushtiming.PushTimingLabels
import setting.SettingViewModel
import sync.SaveConfigJob

class PushConfigurationForecastFragment : Fragment(R.layout.fragment_push_configuration_forecast) {

    private var binding by autoClearedValue<FragmentPushConfigurationForecastBinding>()
    /**
     * Assigned in onViewCreated before any listener or label update reads it. Each accepted dialog
     * result replaces it with a copy rather than mutating it.
     */
    private lateinit var config: ForecastPushConfig

    /**
     * Lazy so that requireContext is only called on first use, after the fragment is attached.
     */
    private val conditionFormatter by lazy { ConditionFormatter(requireContext()) }

    private val viewModel: SettingViewModel by viewModels()

    private fun updateTodayText() {
        val pushStringRes = PushTimingLabels.labelRes(config.timing)
        binding.timing.condition.text = getString(pushStringRes)
    }

    private fun updateTodayCondition() {
        val todayTermConditionName = conditionFormatter.format(config.today)
        // When format returns null for the selected condition, a fixed string resource is shown
        // instead.
        binding.today.condition.text = todayTermConditionName ?: getString(2131821313)
    }

    private fun updateTomorrowCondition() {
        val tomorrowTermConditionName = conditionFormatter.format(config.tomorrow)
        binding.tomorrow.condition.text = tomorrowTermConditionName ?: getString(2131821313)
    }

    companion object {
        private const val REQUEST_TODAY = "PushConfigurationForecastFragment:REQUEST_TODAY"
        private const val REQUEST_TOMORROW = "PushConfigurationForecastFragment:REQUEST_TOMORROW"
        private const val REQUEST_CONDITION = "PushConfigurationForecastFragment:REQUEST_CONDITION"

        /**
         * Encodes the fragment's current config. Callers assign the new config before calling
         * this, so the new value is what gets stored and synced.
         */
        private fun saveConfig(fragment: PushConfigurationForecastFragment) {
            PushConfigRepository.store().setForecastConfig(PushConfigRepository.encode(fragment.config))
            SaveConfigJob.enqueue()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the current config is applied again each
        // time the screen returns.
        PushConfigRepository.applyForecastConfig(config)
        if (!config.enabled) {
            i_2.c(this).o()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationForecastBinding.bind(view)
        config = PushConfigRepository.forecastConfig()

        // Results arrive under REQUEST_TODAY, the same key the today dialog is created with.
        // Re-picking the current condition gives an equal copy and returns early, so nothing is
        // stored or enqueued.
        ConditionDialogFragment.setResultListener(this, REQUEST_TODAY) { condition ->
            val newConfig = config.copy(today = condition)
            if (newConfig == config) return@setResultListener
            config = newConfig
            saveConfig(this)
            updateTodayCondition()
        }
        // The dialog opens with the current today value preselected and reports back to the
        // listener registered above.
        binding.today.setOnClickListener {
            ConditionDialogFragment.newInstance(
                indexDisplayCondition = config.today,
                requestKey = REQUEST_TODAY
            ).show(parentFragmentManager, null)
        }
        // Fills the label from the loaded config before the user makes any selection.
        updateTodayCondition()

        ConditionDialogFragment.setResultListener(this, REQUEST_TOMORROW) { condition ->
            val newConfig = config.copy(tomorrow = condition)
            if (newConfig == config) return@setResultListener
            config = newConfig
            saveConfig(this)
            updateTomorrowCondition()
        }
        binding.tomorrow.setOnClickListener {
            ConditionDialogFragment.newInstance(
                indexDisplayCondition = config.tomorrow,
                requestKey = REQUEST_TOMORROW
            ).show(parentFragmentManager, null)
        }
        updateTomorrowCondition()

        // Registered on childFragmentManager, where the time picker is shown, and bound to
        // viewLifecycleOwner so the listener stops receiving results once the view is destroyed.
        // The new timing is read from the result bundle through
        // WProtectedTimePickerDialogFragment.getTiming.
        childFragmentManager.setFragmentResultListener(
            REQUEST_CONDITION, viewLifecycleOwner
        ) { _, result ->
            val newConfig = config.copy(timing = WProtectedTimePickerDialogFragment.getTiming(result))
            if (newConfig == config) return@setFragmentResultListener
            config = newConfig
            saveConfig(this)
            updateTodayText()
        }

        binding.timing.setOnClickListener {
            WProtectedTimePickerDialogFragment.newInstance(config.timing).show(childFragmentManager, null)
        }
        updateTodayText()

        binding.help.setOnClickListener {
            HelpDialogFragment().show(parentFragmentManager, null)
        }

        // Called each time the view is created, with a fixed key for this screen.
        viewModel.markSeen("setting-notice-weather")
    }
}
