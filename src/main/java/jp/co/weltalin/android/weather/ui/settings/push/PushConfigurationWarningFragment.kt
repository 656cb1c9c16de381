/*
 * Shows the warning push settings screen and edits one WarningPushConfiguration loaded when the
 * view is created. The time slot and the condition set are edited on other screens: each gets a
 * request holding a key and the current value, and it answers through a child fragment result
 * listener under that key. The listener stores the answer in the configuration and refreshes the
 * matching label. The rain entry passes the whole configuration on. On each resume, the
 * configuration goes to PushConfiguration.render, and the screen goes back if the configuration is
 * disabled.
 */
package jp.co.weltalin.android.weather.ui.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mapbox.maps.plugin.annotation.generated.DisclosureTimeSlots
import condition.WarningCondition
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationWarningBinding
import jp.co.weltalin.android.weather.util.extension.autoCleared
import jp.co.weltalin.android.yas.core.navigation
import pushconfig.PushConfiguration
import pushconfig.WarningPushConfiguration
import screen.ScreenViewModel

class PushConfigurationWarningFragment : Fragment(R.layout.fragment_push_configuration_warning) {

    private var binding: FragmentPushConfigurationWarningBinding by autoCleared()
    /**
     * Set in onViewCreated. Result listeners and onResume read it only afterwards.
     */
    private lateinit var config: WarningPushConfiguration

    private val viewModel by viewModels<ScreenViewModel>()

    override fun onResume() {
        super.onResume()

        PushConfiguration.render(config)
        if (!config.enabled) {
            navigation().back()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationWarningBinding.bind(view)
        config = PushConfiguration.warning()

        // 配信時間帯
        childFragmentManager.setFragmentResultListener(
            REQUEST_TIME_SLOT,
            viewLifecycleOwner
        ) { _: String, bundle: Bundle ->
            config.disclosureTimeSlot =
                requireNotNull(bundle.getParcelable(PushConfigurationTimeSlotSettingFragment.ARGUMENT_ITEM))
            // The listener is tied to viewLifecycleOwner, so it is dropped with the view. A bundle
            // without ARGUMENT_ITEM makes requireNotNull throw rather than store null.
            updateTimeSlot()
        }
        // The request carries REQUEST_TIME_SLOT, so the picker's answer reaches the listener
        // above, along with the current slot as its starting value.
        binding.timeSlot.setOnClickListener {
            navigation().navigate(
                PushConfigurationWarningFragmentDirections.actionPushConfigurationWarningFragmentToPushConfigurationTimeSlotSettingFragment(
                    TimeSlotSettingRequest(REQUEST_TIME_SLOT, config.disclosureTimeSlot),
                )
            )
        }
        // Fills the label now, because the listener only fires after a new pick.
        updateTimeSlot()

        // 通知対象
        childFragmentManager.setFragmentResultListener(
            REQUEST_CONDITIONS,
            viewLifecycleOwner
        ) { _: String, bundle: Bundle ->
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            config.conditions = requireNotNull(
                bundle.getSerializable(PushConfigurationConditionSettingFragment.RESULT_CONDITIONS) as Set<WarningCondition>
            )
            // Replaces the whole condition set with the returned one, then redraws the label.
            updateConditions()
        }
        binding.target.setOnClickListener {
            navigation().navigate(
                PushConfigurationWarningFragmentDirections.actionPushConfigurationWarningFragmentToPushConfigurationConditionSettingFragment(
                    ConditionSettingRequest(REQUEST_CONDITIONS, config.conditions.toTypedArray()),
                ),
            )
        }
        updateConditions()

        // 雨雲接近
        binding.rain.setOnClickListener {
            // The rain screen gets the configuration itself, not a result key, so no listener for
            // it is registered here.
            navigation().navigate(
                PushConfigurationWarningFragmentDirections.actionPushConfigurationWarningFragmentToPushConfigurationRaincloudSettingFragment(
                    RaincloudSettingRequest(config),
                ),
            )
        }

        viewModel.screenTransitionComplete("setting-notice-warning")
    }

    /**
     * DisclosureTimeSlots.title yields a string resource id for the current slot.
     */
    private fun updateTimeSlot() {
        binding.timeSlot.condition.text = getString(DisclosureTimeSlots.title(config.disclosureTimeSlot))
    }

    private fun updateConditions() {
        binding.target.condition.text =
            WarningCondition.values().filter { it in config.conditions }.joinToString("・") {
                getString(it.title)
            }
    }

    companion object {

        /**
         * Each key is prefixed with the class name, which keeps the two request keys apart.
         */
        private const val REQUEST_TIME_SLOT =
            "PushConfigurationWarningFragment:REQUEST_TIME_SLOT"

        private const val REQUEST_CONDITIONS =
            "PushConfigurationWarningFragment:REQUEST_CONDITIONS"
    }
}
