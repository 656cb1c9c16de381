/*
 * Shows and edits the heatstroke notification settings: a notification time and a condition. The
 * configuration is read once when the view is created and kept in config. Both result listeners
 * change config in place, refresh their slot's label and then call saveConfig, which writes the
 * whole configuration and marks the push subscription dirty. The time comes back through
 * TimePickerDialog's result listener, and the condition comes back as a fragment result from the
 * parent fragment manager. On every resume the enabled flag is re-applied, and the screen pops
 * itself off the back stack if notifications are off.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.configuration.HeatstrokePushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.feature.log.SettingLogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationHeatstrokeBinding
import jp.co.weltalin.android.weather.ui.menu.settings.dialog.TimePickerDialog
import viewutil.viewBinding

/**
 * 熱中症注意情報の設定画面
 */
class PushConfigurationHeatstrokeFragment : Fragment(R.layout.fragment_push_configuration_heatstroke) {

    private var binding: FragmentPushConfigurationHeatstrokeBinding by viewBinding {}

    private val viewModel by viewModels<SettingLogViewModel>()
    private val pushViewModel by lazy { HeatstrokePushViewModel.from(this) }

    /**
     * Assigned in onViewCreated, so onResume and every helper rely on that having run first; edits
     * mutate this object, which is then persisted whole.
     */
    private lateinit var config: HeatstrokePushConfiguration

    override fun onResume() {
        super.onResume()
        // Re-reads the enabled state each time the screen comes back to the foreground, so the
        // check below sees the current value.
        PushConfigurations.applyEnabled(config)
        // 通知が無効になっていれば前の画面に戻る
        if (!config.enabled) {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationHeatstrokeBinding.bind(view)
        // Must run before the listeners and label updates below, since all of them read config.
        config = PushConfigurations.getHeatstrokeConfiguration()
        TimePickerDialog.setResultListener(this, REQUEST_TODAY) { time ->
            config.time = time
            updateCondition()
            // The label is refreshed first, then the configuration is saved, so a picked time is
            // stored at once rather than when the screen is left.
            saveConfig()
        }
        binding.timeSlot.setOnClickListener {
            pushViewModel.selectTodayTime(config.time)
        }
        updateCondition()

        // Registered with viewLifecycleOwner, so results are held until the view is started and
        // the listener is dropped along with the view.
        parentFragmentManager.setFragmentResultListener(
            REQUEST_CONDITION,
            viewLifecycleOwner,
        ) { _, bundle ->
            config.condition = PushConfigurationConditionListFragment.getCondition(bundle)
            updateTitle()
            saveConfig()
        }
        binding.conditionSlot.setOnClickListener {
            findNavController().navigate(HeatstrokePushViewModel.getConditionArguments(config.condition))
        }
        updateTitle()

        binding.link.setOnClickListener {
            startActivity(PushConfigurationLinkDialog.heatstrokeIntent())
        }
        viewModel.sendPageView("setting-notice-heatstroke")
    }

    private fun updateCondition() {
        // When formatTime returns null, the slot shows the "no setting" string instead of a time.
        binding.timeSlot.condition.text = pushViewModel.formatTime(config.time) ?: getString(R.string.push_detail_no_setting)
    }

    private fun updateTitle() {
        binding.conditionSlot.condition.text = getString(config.condition.title)
    }

    private fun saveConfig() {
        PushConfigurations.service.save(PushConfigurations.joinValues(config))
        // Every saved change marks the subscription as needing to be sent again.
        PushSubscription.setDirty()
    }

    companion object {
        private const val REQUEST_CONDITION = "PushConfigurationHeatstrokeFragment:REQUEST_CONDITION"
        private const val REQUEST_TODAY = "PushConfigurationHeatstrokeFragment:REQUEST_TODAY"
    }
}
