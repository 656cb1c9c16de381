/*
 * Shows the heavy rain risk push settings as two rows. One row's label reflects the stored time
 * slot and opens a bottom sheet to change it. The other row navigates to the alert level screen.
 * The config is read from PushConfigs when the view is built and read again whenever a result
 * arrives on childFragmentManager under the time slot key, after which the label is redrawn. On
 * every resume the held config is refreshed and its enabled flag checked.
 */
package jp.co.weltalin.android.weather.ui.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mapbox.maps.plugin.annotation.generated.a_2
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationHeavyRainRiskBinding
import jp.co.weltalin.android.weather.util.extension.autoCleared
import pushconfig.HeavyRainRiskConfig
import pushconfig.PushConfigs
import setting.SettingViewModel

class PushConfigurationHeavyRainRiskFragment : Fragment(R.layout.fragment_push_configuration_heavy_rain_risk) {

    private var binding: FragmentPushConfigurationHeavyRainRiskBinding by autoCleared()

    private val viewModel: SettingViewModel by viewModels()

    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onResume, so onResume
     * can read it. Each result replaces the whole object with a fresh read.
     */
    private lateinit var config: HeavyRainRiskConfig

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationHeavyRainRiskBinding.bind(view)

        config = PushConfigs.getHeavyRainRiskConfig()

        // The result bundle is ignored. The slot is taken again from PushConfigs, so any result
        // under this key triggers a reload.
        childFragmentManager.setFragmentResultListener(REQUEST_TIME_SLOT, viewLifecycleOwner) { _, _ ->
            // The time slot dialog stores its choice; reload it for the label.
            config = PushConfigs.getHeavyRainRiskConfig()
            updateCondition()
        }
        binding.condition.setOnClickListener {
            val bottomSheet = PushConfigurationHeavyRainRiskTimeSlotDialogFragment.newInstance(config.timeSlot)
            bottomSheet.show(childFragmentManager, javaClass.simpleName)
        }
        updateCondition()

        binding.alertLevel.setOnClickListener {
            val action = PushConfigurationHeavyRainRiskFragmentDirections.actionPushConfigurationHeavyRainRiskFragmentToAlertLevelFragment()
            val navController = findNavController()
            navController.navigate(action)
        }
        viewModel.trackEvent("setting-notice-alertlevel")
    }

    override fun onResume() {
        super.onResume()

        // config is not reassigned here, so the enabled check below reads the same object that was
        // passed to the refresh.
        PushConfigs.refreshHeavyRainRisk(config)

        // Leave this screen once the setting is no longer enabled.
        if (!config.enabled) {
            jp.co.weltalin.android.yas.core.i_2.c(this).o()
        }
    }

    private fun updateCondition() {
        binding.condition.condition.text = getString(a_2.a(config.timeSlot))
    }

    companion object {
        private const val REQUEST_TIME_SLOT = "PushConfigurationHeavyRainRiskFragment:REQUEST_TIME_SLOT"
    }
}
