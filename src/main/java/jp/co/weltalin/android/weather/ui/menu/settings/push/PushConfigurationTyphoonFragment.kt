/*
 * Shows and edits the typhoon push notification settings, starting from the shared typhoon
 * configuration. The time slot and conditions are picked in child dialogs, whose results come back
 * through child fragment manager listeners keyed by the request constants. Each result replaces
 * config with an edited copy, refreshes that row's label and saves the whole configuration. On
 * every resume the configuration goes to applyEnabled, and the screen closes if it is not enabled.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dialogresult.ConditionsResultListener
import dialogresult.TimeSlotResultListener
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.condition.TyphoonCondition
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.app.push.configuration.TyphoonPushConfiguration
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentPushConfigurationTyphoonBinding
import viewutil.viewBinding

class PushConfigurationTyphoonFragment : Fragment(R.layout.fragment_push_configuration_typhoon) {
    private val viewModel: LogViewModel by viewModels()

    private var binding: FragmentPushConfigurationTyphoonBinding by viewBinding()

    /**
     * Working copy of the settings; edits replace it through copy(), and saving always writes this
     * whole object.
     */
    private lateinit var config: TyphoonPushConfiguration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationTyphoonBinding.bind(view)
        config = PushConfigurations.typhoonConfiguration

        // Tied to viewLifecycleOwner, so results only arrive while the view exists; the same key
        // is handed to the dialog so its result reaches this listener.
        childFragmentManager.setFragmentResultListener(
            REQUEST_TIME_SLOT,
            viewLifecycleOwner,
            TimeSlotResultListener { timeSlot ->
                config = config.copy(timeSlot = timeSlot)
                updateTimeSlotText()
                saveConfiguration()
            }
        )

        binding.timeSlot.setOnClickListener {
            // Shown on childFragmentManager because the listeners are registered there; results
            // posted to another manager would not reach them.
            TimeSlotDialogFragment.newInstance(REQUEST_TIME_SLOT, config.timeSlot)
                .show(childFragmentManager, null)
        }

        // Fills the label from the loaded configuration before any dialog result arrives.
        updateTimeSlotText()

        childFragmentManager.setFragmentResultListener(
            REQUEST_CONDITIONS,
            viewLifecycleOwner,
            ConditionsResultListener { conditions ->
                config = config.copy(conditions = conditions)
                updateConditionText()
                saveConfiguration()
            }
        )

        binding.conditionSlot.setOnClickListener {
            ConditionsDialogFragment.newInstance(REQUEST_CONDITIONS, config.conditions)
                .show(childFragmentManager, null)
        }

        updateConditionText()

        binding.link.setOnClickListener {
            PushConfigurationLinks.openTyphoon(this)
        }

        viewModel.add(VIEW_ID)
    }

    private fun updateTimeSlotText() {
        binding.timeSlot.condition.text = getString(config.timeSlot.title)
    }

    private fun updateConditionText() {
        // Walks the enum entries, not the selection, so labels follow declaration order: picking
        // the third entry, then the first, gives "first・third"; an empty selection gives an empty
        // label.
        binding.conditionSlot.condition.text = TyphoonCondition.entries
            .filter {
                config.conditions.contains(it)
            }.joinToString("・") {
                getString(it.title)
            }
    }

    private fun saveConfiguration() {
        PushConfigurations.service.save(
            PushConfigurations.joinValues(config)
        )
        // Marks the subscription dirty after each save.
        PushSubscription.setDirty()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including returns from other screens, after applyEnabled has
        // been given config.
        PushConfigurations.applyEnabled(config)
        // Leave the screen when typhoon notifications are turned off
        if (!config.enabled) {
            findNavController().popBackStack()
        }
    }

    companion object {
        private const val VIEW_ID = "setting-notice-typhoon"
        /**
         * Prefixed with the class name so these keys stay distinct from other result keys on the
         * same manager.
         */
        private const val REQUEST_TIME_SLOT = "PushConfigurationTyphoonFragment:REQUEST_TIME_SLOT"
        private const val REQUEST_CONDITIONS = "PushConfigurationTyphoonFragment:REQUEST_CONDITIONS"
    }
}
