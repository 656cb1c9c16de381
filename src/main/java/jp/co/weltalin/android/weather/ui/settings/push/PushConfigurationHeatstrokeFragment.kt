/*
 * Lets the user edit the heatstroke push settings: one condition for today and a timing.
 * onViewCreated loads the stored settings into `config` and wires both rows to dialogs whose
 * results come back by request key. A changed result replaces `config`, is encoded into the store
 * with setHeatstrokeConfig, enqueues SaveConfigJob, and refreshes that row's label. onResume hands
 * the current config to applyHeatstrokeConfig, so `config` must already be set by onViewCreated.
 */
package jp.co.weltalin.android.weather.ui.settings.push

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.r1_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import conditions.ConditionFormatter
import dialog.ConditionDialogFragment
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationHeatstrokeBinding
import jp.co.weltalin.android.weather.util.extension.autoClearedValue
import jp.co.weltalin.android.yas.core.i_2
import pushconfig.HeatstrokePushConfig
import pushconfig.PushConfigRepository
import setting.SettingViewModel
import sync.SaveConfigJob

class PushConfigurationHeatstrokeFragment :
    Fragment(R.layout.fragment_push_configuration_heatstroke) {

    private var binding by autoClearedValue<FragmentPushConfigurationHeatstrokeBinding>()
    /**
     * Holds the loaded settings and is replaced by a copy on each accepted change. It must be
     * assigned in onViewCreated before onResume or any listener reads it.
     */
    private lateinit var config: HeatstrokePushConfig

    /**
     * Deferred so requireContext is not called before the fragment is attached.
     */
    private val conditionFormatter by lazy { ConditionFormatter(requireContext()) }

    private val viewModel: SettingViewModel by viewModels()

    private fun updateTodayText() {
        val pushStringRes = r1_2.d(config.timing)
        binding.timing.condition.text = getString(pushStringRes)
    }

    private fun updateCondition() {
        val todayTermConditionName = conditionFormatter.format(config.today)
        // A null from format falls back to a fixed string resource.
        binding.today.condition.text = todayTermConditionName ?: getString(2131821313)
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume with whatever config is current at that moment.
        PushConfigRepository.applyHeatstrokeConfig(config)
        if (!config.enabled) {
            i_2.c(this).o()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationHeatstrokeBinding.bind(view)
        config = PushConfigRepository.heatstrokeConfig()

        // The condition dialog below is created with REQUEST_TODAY, so its result is routed to
        // this listener.
        ConditionDialogFragment.setResultListener(this, REQUEST_TODAY) { condition ->
            val newConfig = config.copy(today = condition)
            // An unchanged selection is ignored. Otherwise the config is stored, the sync job
            // enqueued and the label updated.
            if (newConfig == config) return@setResultListener
            config = newConfig
            // The config is assigned first so that the encoded value is the new selection.
            PushConfigRepository.store().setHeatstrokeConfig(PushConfigRepository.encode(config))
            SaveConfigJob.enqueue()
            updateCondition()
        }
        binding.today.setOnClickListener {
            ConditionDialogFragment.newInstance(
                indexDisplayCondition = config.today,
                requestKey = REQUEST_TODAY
            ).show(parentFragmentManager, null)
        }
        updateCondition()

        // Listens on childFragmentManager, the manager the time picker is shown on, and only for
        // the lifetime of the view.
        childFragmentManager.setFragmentResultListener(
            REQUEST_CONDITION, viewLifecycleOwner
        ) { _, result ->
            val newConfig = config.copy(timing = WProtectedTimePickerDialogFragment.getTiming(result))
            // Choosing the same timing again produces an equal copy, so the store and sync job are
            // skipped.
            if (newConfig == config) return@setFragmentResultListener
            config = newConfig
            PushConfigRepository.store().setHeatstrokeConfig(PushConfigRepository.encode(config))
            SaveConfigJob.enqueue()
            updateTodayText()
        }

        binding.timing.setOnClickListener {
            WProtectedTimePickerDialogFragment.newInstance(config.timing)
                .show(childFragmentManager, null)
        }
        // Sets the timing label from the loaded config before any change is made.
        updateTodayText()

        binding.help.setOnClickListener {
            HelpDialogFragment().show(parentFragmentManager, null)
        }

        // Uses its own key, which differs from the forecast screen's key.
        viewModel.markSeen("setting-notice-heatstroke")
    }

    companion object {
        private const val REQUEST_TODAY = "PushConfigurationHeatstrokeFragment:REQUEST_TODAY"
        private const val REQUEST_CONDITION = "PushConfigurationHeatstrokeFragment:REQUEST_CONDITION"
    }
}
