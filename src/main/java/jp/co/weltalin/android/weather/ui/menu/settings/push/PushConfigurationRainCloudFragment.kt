/*
 * Fragment screen for rain-cloud push settings: it lets the user pick a time slot through a
 * dialog, turn on notifications for the current area, and reach location permission or system
 * location settings. It reads a TimeAndFlagPushConfiguration from PushConfigurations when the view
 * is created and again on every resume, then redraws the checkbox and condition title from it.
 * Changes are written back through saveConfiguration. The permission launcher, both background
 * requesters, the login result and the current-area row all lead to onCurrentAreaEnabled.
 */
package jp.co.weltalin.android.weather.ui.menu.settings.push

import account.AccountRepository
import databinding.FragmentPushConfigurationRainCloudBinding
import jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester
import navigation.findNavController
import permissionlauncher.registerPermissionLauncher
import viewutil.observe
import viewutil.viewBinding

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import javax.inject.Inject

import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.app.push.configuration.TimeAndFlagPushConfiguration
import jp.co.weltalin.android.weather.feature.log.LogViewModel3
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.type1.R

class PushConfigurationRainCloudFragment : AreaSelectModel(R.layout.fragment_push_configuration_rain_cloud) {

    var binding: FragmentPushConfigurationRainCloudBinding by viewBinding { }

    /**
     * Assigned in onViewCreated before any listener can run, and reloaded in onResume so the
     * checkbox shows the stored state after returning.
     */
    lateinit var config: TimeAndFlagPushConfiguration

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Retries enabling the current area when the request returns, and onCurrentAreaEnabled checks
     * the permission again, so a denial leaves config unchanged.
     */
    private val permissionLauncher = registerPermissionLauncher(this) {
        onCurrentAreaEnabled()
    }

    private val viewModel by viewModels<LogViewModel3>()

    /**
     * Differs from backgroundRequest in the boolean flag and in its second callback, which does
     * nothing here.
     */
    private val backgroundRecommendRequest = BackgroundPermissionRequester(
        this,
        "PushConfigurationRainCloudFragment:REQUEST_BACKGROUND_RECOMMEND",
        false,
        { onCurrentAreaEnabled() },
        { }
    )

    /**
     * Its second callback redraws the checkbox from config.
     */
    private val backgroundRequest = BackgroundPermissionRequester(
        this,
        "PushConfigurationRainCloudFragment:REQUEST_BACKGROUND",
        true,
        { onCurrentAreaEnabled() },
        { bindCheckBox() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPushConfigurationRainCloudBinding.bind(view)

        config = PushConfigurations.getTimeAndFlagConfiguration()

        // Runs when the time-slot dialog, which was given config, returns a result: it saves
        // config and refreshes the condition title.
        childFragmentManager.setFragmentResultListener(
            "PushConfigurationRainCloudFragment:REQUEST_TIME_SLOT",
            viewLifecycleOwner
        ) { _, _ ->
            saveConfiguration()
            bindConditionTitle()
        }
        binding.timeSlot.setOnClickListener {
            PushTimeSlotDialogFragment.newInstance(config)
                .show(childFragmentManager, "PushConfigurationRainCloudFragment:REQUEST_TIME_SLOT")
        }
        bindConditionTitle()

        // A login result retries enabling the current area, which only proceeds once
        // accountRepository reports a logged-in user.
        childFragmentManager.setFragmentResultListener(
            "PushConfigurationRainCloudFragment:REQUEST_LOGIN",
            viewLifecycleOwner
        ) { _, _ ->
            onCurrentAreaEnabled()
        }

        binding.currentArea.setOnClickListener {
            onCurrentAreaEnabled()
        }
        // Enabled once the login state has been delivered
        binding.currentArea.isEnabled = false
        // The emitted value is ignored, so any first emission enables the row.
        accountRepository.getIsLoggedInFlow().observe(viewLifecycleOwner) {
            binding.currentArea.isEnabled = true
        }
        bindCheckBox()

        binding.permission.setOnClickListener {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        binding.link.setOnClickListener {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        viewModel.recordRecommendExposureLog("setting-notice-raincloud")

        // Both requesters are initialized on each view creation.
        backgroundRequest.initialize()
        backgroundRecommendRequest.initialize()
    }

    override fun onResume() {
        super.onResume()

        config = PushConfigurations.getTimeAndFlagConfiguration()

        bindCheckBox()

        val context = requireContext()
        // For example, with only foreground access, the permission row shows
        // location_permission_foreground. With none, it shows location_permission_denied.
        val permission = Locations.hasLocationPermission(context)
        binding.dividerPermission.root.isVisible = !permission
        binding.permission.isVisible = !permission
        if (!permission) {
            binding.permissionDescription.setText(
                if (Locations.hasForegroundLocationPermission(context)) {
                    R.string.location_permission_foreground
                } else {
                    R.string.location_permission_denied
                }
            )
        }

        // Leave the screen while the configuration is not initialized
        if (!config.initialized) {
            // Runs after the bindings above, so the screen is redrawn once even when it then
            // leaves.
            findNavController(this).popBackStack()
        }
    }

    /**
     * Marks the push subscription dirty after each save.
     */
    fun saveConfiguration() {
        config.save()
        PushSubscription.setDirty()
    }

    /**
     * Returns silently when logged out or when location permission is missing, leaving config and
     * the checkbox as they were.
     */
    fun onCurrentAreaEnabled() {
        if (!accountRepository.isLoggedIn) {
            return
        }
        if (!Locations.hasLocationPermission(requireContext())) {
            return
        }
        config.isCurrentArea = true
        saveConfiguration()
        bindCheckBox()
    }

    /**
     * Only mirrors config. Clicking the row can set the flag to true but never sets it back to
     * false.
     */
    fun bindCheckBox() {
        binding.currentAreaCheckbox.isChecked = config.isCurrentArea
    }

    fun bindConditionTitle() {
        // config.condition.title is passed to getString, so it is a string resource id.
        binding.timeSlot.condition.text = getString(config.condition.title)
    }
}
