/*
 * Shows and edits the time slot for heavy rain risk notifications. The configuration is loaded
 * when the view is created. Tapping the slot navigates to a list screen, and the chosen value
 * comes back as a fragment result from the parent fragment manager. That result updates
 * config.timeSlot, refreshes the label, saves the joined values and marks the push subscription
 * dirty. On each resume the enabled flag is re-applied, and the screen leaves if notifications are
 * disabled.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.configuration.HeavyRainPushConfiguration
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.feature.log.SettingLogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationHeavyRainRiskBinding
import viewutil.viewBinding

/**
 * 大雨危険度の通知設定画面
 */
class PushConfigurationHeavyRainRiskFragment : Fragment(R.layout.fragment_push_configuration_heavy_rain_risk) {

    private var binding: FragmentPushConfigurationHeavyRainRiskBinding by viewBinding {}

    private val viewModel by viewModels<SettingLogViewModel>()

    /**
     * Set in onViewCreated before onResume can read it; the result listener changes it in place.
     */
    private lateinit var config: HeavyRainPushConfiguration

    override fun onResume() {
        super.onResume()
        PushConfigurations.applyEnabled(config)
        // 通知が無効になっていれば前の画面に戻る
        if (!config.enabled) {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationHeavyRainRiskBinding.bind(view)
        config = PushConfigurations.getTimeConfiguration()
        // Tied to viewLifecycleOwner, so a result that arrives while the view is not started is
        // delivered once it is.
        parentFragmentManager.setFragmentResultListener(
            REQUEST_TIME_SLOT,
            viewLifecycleOwner,
        ) { _, bundle ->
            config.timeSlot = HeavyRainPushConfiguration.getTimeSlot(bundle)
            updateTitle()
            // Writes the whole configuration at once, then flags the subscription so it is sent
            // again.
            PushConfigurations.service.save(PushConfigurations.joinValues(config))
            PushSubscription.setDirty()
        }
        binding.timeSlot.setOnClickListener {
            findNavController().navigate(
                HeavyRainPushConfiguration.getListArguments(config.timeSlot)
            )
        }
        updateTitle()

        binding.link.setOnClickListener {
            startActivity(PushConfigurationLinkDialog.heavyRainRiskIntent())
        }
        viewModel.sendPageView("setting-notice-alertlevel")
    }

    private fun updateTitle() {
        // The title is a string resource id carried by the time slot value, resolved here into the
        // displayed label.
        binding.timeSlot.condition.text = getString(config.timeSlot.title)
    }

    companion object {
        private const val REQUEST_TIME_SLOT = "PushConfigurationHeavyRainRiskFragment:REQUEST_TIME_SLOT"
    }
}
