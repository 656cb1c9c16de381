/*
 * Settings screen for the temperature-difference push notification: it shows the temperature
 * configuration entry's scheduled time and condition type and lets the user change them. A picked
 * time is written into the entry, saved and flagged on the push subscription, then redisplayed.
 * Picking a condition hands off to an object-selection screen, and the link opens a web page and
 * logs the tap. Each time the screen resumes, the entry is reloaded and the screen closes itself
 * if the notification is off.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import databinding.PushConfigurationTempDiffBinding
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurationEntry
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.settings.dialog.TimePickerDialog
import navigation.findNavController
import viewutil.viewBinding

class PushConfigurationTempDiffFragment : Fragment(R.layout.fragment_push_configuration_temp_diff) {
    private var binding: PushConfigurationTempDiffBinding by viewBinding(PushConfigurationTempDiffBinding::bind)

    /**
     * Assigned in onViewCreated before any listener is set; onResume reads it too, which works
     * because resume follows view creation.
     */
    private lateinit var config: PushConfigurationEntry

    private val logViewModel: LogViewModel by viewModels()
    /**
     * Lazy because requireContext only succeeds once the fragment is attached; used solely to
     * format the time text.
     */
    private val conditionFormatter: PushViewModel by lazy {
        PushViewModel(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PushConfigurationTempDiffBinding.bind(view)

        config = PushConfigurations.temperatureConfiguration

        childFragmentManager.apply {
            // This request key must match the one passed to showTimePicker below, or picked times
            // never arrive. Editing comes before saving so the stored values include the new time,
            // and rebinding last shows it.
            TimePickerDialog.setResultListener(
                this@PushConfigurationTempDiffFragment,
                "PushConfigurationTempDiffFragment:REQUEST_TOMORROW"
            ) { hour, minute ->
                PushConfigurations.edit(config, hour, minute)
                saveConfiguration()
                bindCondition()
            }
            binding.timeSlot.setOnClickListener {
                findNavController().navigate(
                    PushConfigurationFragmentDirections.showTimePicker(
                        requireContext().getString(R.string.push_condition_tomorrow),
                        "PushConfigurationTempDiffFragment:REQUEST_TOMORROW",
                        TimePickerDialog.TimePickerType.DEFAULT,
                        null
                    )
                )
            }

            bindCondition()
            // The result bundle is ignored; any result under this key pops this screen and then
            // opens the object-selection screen.
            setFragmentResultListener("PushConfigurationTempDiffFragment:REQUEST_CONDITION", viewLifecycleOwner) { requestKey, result ->
                findNavController().popBackStack()
                val action = PushConfigurationFragmentDirections.actionPushFilterTemperatureObjectSelection()
                findNavController().navigate(action)
            }
            binding.conditionSlot.setOnClickListener {
                findNavController().navigate(
                    PushConfigurationFragmentDirections.actionPushFilterTemperature(
                        "PushConfigurationTempDiffFragment:REQUEST_CONDITION"
                    )
                )
            }

            bindTitle()
            binding.link.setOnClickListener {
                logViewModel.clickNoticeEditTemperatureLink()
                findNavController().navigate(
                    R.id.action_web,
                    WebViewFragmentArgs.Builder(
                        PushConstants.COMMENT_TOOL_URL,
                        getString(R.string.settings_notification)
                    ).build().toBundle()
                )
            }
        }

        logViewModel.pv()
    }

    private fun bindTitle() {
        binding.conditionSlot.condition.text =
            getString(config.type.title)
    }

    private fun bindCondition() {
        // When the formatter returns null for this key, the row shows the "no setting" text
        // instead.
        binding.timeSlot.condition.text =
            conditionFormatter.conditionText(config.key) ?: getString(R.string.push_detail_no_setting)
    }

    override fun onResume() {
        super.onResume()
        // Reloading before the check lets a change made on another screen, such as switching the
        // notification off, take effect here.
        PushConfigurations.reload(config)

        // Leave this screen once the notification has been turned off
        if (!config.enabled) {
            findNavController().navigateUp()
        }
    }

    private fun saveConfiguration() {
        PushConfigurations.apply {
            // Persists the entry's serialized values, then marks the subscription as changed.
            service.save(joinValues(config))
            PushSubscription.setDirty()
        }
    }
}
