/*
 * Shows and edits the pollen push settings: onViewCreated loads the KafunPushConfiguration from
 * PushConfigurations and sets up three slots, today's time, tomorrow's time and a condition, each
 * of which opens a dialog. Each dialog's result is written into that shared config, saved, and the
 * matching slot text is refreshed. onResume runs PushConfigurations.applyEnabled on the config and
 * leaves the screen when it is disabled.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.configuration.KafunPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.feature.experiment.ExperimentIdSubscriber
import jp.co.weltalin.android.weather.feature.log.SettingLogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationKafunBinding
import jp.co.weltalin.android.weather.ui.menu.settings.dialog.TimePickerDialog
import logutil.PageViewLogger
import navutil.NavigationHelper
import viewutil.viewBinding

/**
 * 花粉プッシュの設定画面です
 */
class PushConfigurationKafunFragment : Fragment(R.layout.fragment_push_configuration_kafun) {
    internal val viewModel: SettingLogViewModel by viewModels()
    private var binding: FragmentPushConfigurationKafunBinding by viewBinding()
    /**
     * Lazy because requireContext needs an attached fragment; its first use is the slot refresh
     * inside onViewCreated.
     */
    private val formatter: PushViewModel by lazy { PushViewModel(requireContext()) }

    /**
     * Assigned in onViewCreated before any listener or onResume can read it, and reloaded each
     * time the view is recreated.
     */
    private lateinit var config: KafunPushConfiguration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPushConfigurationKafunBinding.bind(view)

        config = PushConfigurations.getKafunConfiguration()

        // 時間の変更リスナーの設定
        TimePickerDialog.setOnTimeChangedListener(
            this,
            REQUEST_TODAY
        ) { start, end ->
            config.todayTime = TimePair(start, end)
            // Saving comes before the slot refresh, so the text shows a value that has already
            // been stored.
            saveConfiguration()
            updateTodayCondition()
        }
        // With no time set, the picker opens at TimePair.default(); REQUEST_TODAY routes its
        // result to the listener registered above.
        binding.todaySlot.setOnClickListener {
            (config.todayTime ?: TimePair.default())
                .let { TimePickerDialog.show(this, REQUEST_TODAY, it) }
        }
        // Fills the slot from the loaded config before any user change.
        updateTodayCondition()

        TimePickerDialog.setOnTimeChangedListener(
            this,
            REQUEST_TOMORROW
        ) { start, end ->
            config.tomorrowTime = TimePair(start, end)
            saveConfiguration()
            updateTomorrowCondition()
        }
        binding.tomorrowSlot.setOnClickListener {
            (config.tomorrowTime ?: TimePair.default())
                .let { TimePickerDialog.show(this, REQUEST_TOMORROW, it) }
        }
        updateTomorrowCondition()

        // The dialog is shown on this same childFragmentManager under this key; a missing item id
        // reaches find as an empty string instead of null.
        childFragmentManager.setFragmentResultListener(REQUEST_CONDITION, viewLifecycleOwner) { _, result ->
            KafunPushConfiguration.Condition.find(result.getString(DiscreteListDialog.KEY_ITEM_ID).orEmpty())
                .let { config.condition = it }
            saveConfiguration()
            updateConditionSlot()
        }

        binding.conditionSlot.setOnClickListener {
            // Each list item's id is the entry's ordinalString, the same form find receives back,
            // and the current condition is preselected by that id.
            config.condition
                .let { condition ->
                    DiscreteListDialog.Builder()
                        .setTitle(R.string.kafun_push_config_editor_title)
                        .addItems(
                            KafunPushConfiguration.Condition.entries
                                .map { DiscreteListItem(it.ordinalString, getString(it.title)) })
                        .selectById(condition.ordinalString)
                        .build()
                        .show(childFragmentManager, REQUEST_CONDITION)
                }
        }
        updateConditionSlot()

        binding.link.setOnClickListener {
            // The tap is logged before the notice page is opened.
            viewModel.logNoticePollens()
            startActivityCatching(
                Intent(Intent.ACTION_VIEW, Uri.parse(Config.KAFUN_NOTICE_URL))
            )
        }

        // ログ用 ViewModel を生成してからページビューを送信
        viewModel
        PageViewLogger.send("setting-notice-pollen", ExperimentIdSubscriber)
    }

    override fun onResume() {
        super.onResume()
        PushConfigurations.applyEnabled(config)
        // When the config is disabled after applyEnabled, this screen is popped off the back
        // stack.
        if (!config.enabled) NavigationHelper.findNavController(this).popBackStack()
    }

    private fun updateTodayCondition() {
        // Falls back to the no-setting text when the formatter returns null for the time.
        binding.todaySlot.condition.text = formatter.format(config.todayTime) ?: getString(R.string.push_detail_no_setting)
    }

    private fun updateTomorrowCondition() {
        binding.tomorrowSlot.condition.text = formatter.format(config.tomorrowTime) ?: getString(R.string.push_detail_no_setting)
    }

    private fun updateConditionSlot() {
        binding.conditionSlot.condition.text = getString(config.condition.title)
    }

    private fun saveConfiguration() {
        // The whole config is joined into one value and saved, then PushSubscription is flagged
        // dirty.
        PushConfigurations.getService().save(PushConfigurations.joinValues(config))
        PushSubscription.setDirty()
    }

    /**
     * Three distinct keys, prefixed with the class name, keep the two time pickers and the
     * condition dialog results apart.
     */
    companion object {
        private const val REQUEST_TODAY = "PushConfigurationKafunFragment:REQUEST_TODAY"
        private const val REQUEST_TOMORROW = "PushConfigurationKafunFragment:REQUEST_TOMORROW"
        private const val REQUEST_CONDITION = "PushConfigurationKafunFragment:REQUEST_CONDITION"
    }
}
