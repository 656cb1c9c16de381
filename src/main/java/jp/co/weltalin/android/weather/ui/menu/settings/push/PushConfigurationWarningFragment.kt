/*
 * Shows the warning and advisory push-notification settings and edits them through two child
 * screens. onViewCreated loads the warning PushConfiguration, registers result listeners on the
 * parent FragmentManager, and fills the time-slot and condition labels. Each child screen is
 * opened with a request key and replies on that key with the configuration id. A matching reply
 * updates config, persists it through saveConfiguration and refreshes the matching label. onResume
 * runs after onViewCreated, so config is already loaded when it is checked there.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import tracking.sendPageView
import viewutil.autoCleared

import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.condition.WarningCondition
import jp.co.weltalin.android.weather.app.push.configuration.PushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.feature.experiment.ExperimentIdSubscriber
import jp.co.weltalin.android.weather.feature.log.LogAppViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationWarningBinding

/**
 * 警報・注意報
 */
class PushConfigurationWarningFragment : Fragment(R.layout.fragment_push_configuration_warning) {
    private var binding: FragmentPushConfigurationWarningBinding by autoCleared {}
    /**
     * Assigned in onViewCreated; onResume reads it safely only because the fragment lifecycle
     * calls onViewCreated first.
     */
    private lateinit var config: PushConfiguration

    private val viewModel: LogAppViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // After applyEnabled, a disabled configuration pops this screen at once, so it is not left
        // showing settings for notifications that are off.
        PushConfigurations.applyEnabled(config)
        if (!config.enabled) {
            findNavController().popBackStack() // 自分を閉じる
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationWarningBinding.bind(view)
        config = PushConfigurations.getWarningConfiguration()

        //  時間帯設定のFragmentからの結果の受け取り
        parentFragmentManager.setFragmentResultListener(REQUEST_TIME_SLOT, viewLifecycleOwner) { _, bundle ->
            if (config.id == bundle.getInt(PushTimeSlotFragment.KEY_ID)) {
                // A missing start or end key in the bundle falls back to 0.
                config.timeSlot = TimeSlot(
                    config.id,
                    bundle.getInt(PushTimeSlotFragment.KEY_START, 0),
                    bundle.getInt(PushTimeSlotFragment.KEY_END, 0)
                )
                saveConfiguration()
                updateTitle()
            }
        }
        binding.timeSlot.apply {
            setOnClickListener {
                // The request key is passed along so the child replies to the listener registered
                // above.
                findNavController().navigate(
                    PushConfigurationWarningFragmentDirections.actionPushConfigurationWarningFragmentToPushTimeSlotFragment(REQUEST_TIME_SLOT, config.timeSlot),
                )
            }
        }
        updateTitle()

        // 条件選択のFragmentからの結果受け取り
        parentFragmentManager.setFragmentResultListener(REQUEST_CONDITIONS, viewLifecycleOwner) { _, bundle ->
            if (bundle.getInt(PushWarningConditionFragment.KEY_ID) == config.id) {
                // conditionの更新
                config.conditions = PushWarningConditionFragment.getConditions(bundle)
                saveConfiguration()
                updateConditions()
            }
        }
        binding.conditionSlot.setOnClickListener {
            findNavController().navigate(
                PushConfigurationWarningFragmentDirections.actionPushConfigurationWarningFragmentToPushWarningConditionFragment(REQUEST_CONDITIONS, config.id, config.conditions),
            )
        }
        updateConditions()

        // 配信地点リンク
        binding.link.setOnClickListener {
            findNavController().navigate(PushConfigurationWarningFragmentDirections.actionPushConfigurationWarningFragmentToPushSettingsFragment())
        }

        with(viewModel) {
            sendPageView("setting-notice-warning", ExperimentIdSubscriber)
        }
    }

    private fun updateTitle() {
        binding.timeSlot.condition.text = getString(config.timeSlot.title)
    }

    private fun updateConditions() {
        // Filtering enum entries shows labels in declaration order, not stored order: stored
        // conditions {B, A} display as "A・B", and an empty set shows empty text.
        binding.conditionSlot.condition.text = WarningCondition.entries.filter {
            config.conditions.contains(it)
        }.joinToString("・") {
            getString(it.labelRes)
        }
    }

    private fun saveConfiguration() {
        // Every change from either child screen is persisted here and then flagged with
        // PushSubscription.setDirty.
        PushConfigurations.repository().updateIfExist(PushConfigurations.joinValues(config))
        PushSubscription.setDirty()
    }

    companion object {
        /**
         * Both keys carry the class name so they stay distinct among listeners on the shared
         * parent FragmentManager.
         */
        private const val REQUEST_TIME_SLOT = "PushConfigurationWarningFragment:REQUEST_TIME_SLOT"
        private const val REQUEST_CONDITIONS = "PushConfigurationWarningFragment:REQUEST_CONDITIONS"
    }
}
