/*
 * Renders a tutorial setup screen that takes the user through a notification-permission step
 * (Android 13 and later only) and a location-permission step. TutorialSetUpViewModel publishes a
 * MenuState for each step and a combined UiState. The fragment observes these and sets text
 * colours, button visibility and the Next button from them. The state is refreshed on every
 * resume, so results from permission dialogs or settings screens appear when the user comes back.
 * Next calls push() on the activity-scoped TutorialLogViewModel, which is also sent the list of
 * log keys for the steps shown.
 */
package jp.co.weltalin.android.weather.ui.tutorial

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.log.TutorialLogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentTutorialSetUpBinding
import jp.co.weltalin.android.weather.ui.oldwidget.PermissionCallback
import jp.co.weltalin.android.weather.ui.tutorial.TutorialSetUpViewModel.MenuState
import jp.co.weltalin.android.weather.ui.tutorial.TutorialSetUpViewModel.UiState
import jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester
import launchers.FallbackPermissionLauncher
import locationclick.LocationExecuteListener
import notificationclick.NotificationExecuteListener
import openurl.OpenUrlHandler
import permissions.registerPermission
import unnamed.BaseFragment
import viewutil.setTextColorAttr
import viewutil.viewBinding

class TutorialSetUpFragment : BaseFragment(R.layout.fragment_tutorial_set_up) {

    private val activityViewModelHolder: TutorialLogViewModel by activityViewModels()
    private val viewModelHolder: TutorialSetUpViewModel by viewModels()

    private var binding: FragmentTutorialSetUpBinding by viewBinding()

    private val viewModel: TutorialSetUpViewModel
        get() = viewModelHolder
    /**
     * The lambda is invoked at once, so the launcher is picked a single time, when the fragment is
     * constructed. POST_NOTIFICATIONS exists only from API 33 (TIRAMISU). Older devices get a
     * FallbackPermissionLauncher wrapping the same PermissionCallback.
     */
    internal val notificationPermissionLauncher = {
        val callback = PermissionCallback(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerPermission(Manifest.permission.POST_NOTIFICATIONS, callback)
        } else {
            FallbackPermissionLauncher(callback)
        }
    }()
    /**
     * Created as a property initializer, like the notification launcher, so it exists before
     * onViewCreated calls registerResultListeners on it.
     */
    internal val locationPermissionHelper =
        BackgroundPermissionRequester(this, REQUEST_BACKGROUND_LOCATION, onOpenUrl = OpenUrlHandler(this))

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a permission dialog or a settings
        // screen. Without it the menus would keep showing the state from before the user left.
        viewModel.refreshState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentTutorialSetUpBinding.bind(view)
        // The notification menu is only handled on Android 13 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // notificationExecute is nullable in the binding, so the safe call skips the listener
            // when the layout has no such view.
            binding.notificationExecute?.setOnClickListener(
                NotificationExecuteListener(this)
            )
            viewModel.notificationMenu.observe(viewLifecycleOwner, ::applyNotificationMenu)
        }
        // Registered before the location click listener is set, so the requester's result
        // listeners are in place before any request can start.
        locationPermissionHelper.registerResultListeners()
        binding.locationExecute.setOnClickListener(LocationExecuteListener(this))
        viewModel.locationMenu.observe(viewLifecycleOwner, ::applyLocationMenu)

        binding.buttonNext.setOnClickListener { activityViewModelHolder.push() }

        // The renderer is chosen by API level. Below 13 only the location step decides whether
        // Next is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewModel.uiState.observe(viewLifecycleOwner, ::applyNextButtonForTiramisu)
        } else {
            viewModel.uiState.observe(viewLifecycleOwner, ::applyNextButton)
        }

        // Yields three keys on API 13 and later (notification, foreground location, background
        // location) and two keys below 13.
        activityViewModelHolder.run {
            sendLogs(
                buildList {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        add(TutorialLogViewModel.NOTIFICATION_PERMISSION)

                    add(TutorialLogViewModel.FOREGROUND_LOCATION)

                    add(TutorialLogViewModel.BACKGROUND_LOCATION)
                }.toTypedArray()
            )
        }
    }

    private fun applyNotificationMenu(state: MenuState) {
        // Returns without changing anything if any notification view is missing from the layout.
        val title = binding.notificationTitle ?: return
        val summary = binding.notificationSummary ?: return
        val execute = binding.notificationExecute ?: return
        val done = binding.notificationDone ?: return

        // Only ACTIVE gets the primary text colour. INACTIVE, INCOMPLETE and COMPLETE all get the
        // secondary colour.
        when (state) {
            MenuState.ACTIVE -> {
                title.setTextColorAttr(CommonR.attr.colorTextPrimary)
                summary.setTextColorAttr(CommonR.attr.colorTextPrimary)
            }
            else -> {
                title.setTextColorAttr(CommonR.attr.colorTextSecondary)
                summary.setTextColorAttr(CommonR.attr.colorTextSecondary)
            }
        }

        // INACTIVE is handled like ACTIVE here, so the notification button stays visible with the
        // wr_next text even while inactive. Location INACTIVE, by contrast, hides its button.
        when (state) {
            MenuState.INACTIVE,
            MenuState.ACTIVE -> {
                execute.isVisible = true
                execute.setText(CommonR.string.wr_next)
                done.isVisible = false
            }
            MenuState.INCOMPLETE -> {
                execute.isVisible = true
                execute.setText(R.string.resetting)
                done.isVisible = false
            }
            MenuState.COMPLETE -> {
                execute.isVisible = false
                done.isVisible = true
            }
        }
    }

    private fun applyLocationMenu(state: MenuState) {
        when (state) {
            MenuState.ACTIVE -> {
                binding.locationTitle.setTextColorAttr(CommonR.attr.colorTextPrimary)
                binding.locationSummary.setTextColorAttr(CommonR.attr.colorTextPrimary)
            }
            else -> {
                binding.locationTitle.setTextColorAttr(CommonR.attr.colorTextSecondary)
                binding.locationSummary.setTextColorAttr(CommonR.attr.colorTextSecondary)
            }
        }

        when (state) {
            // Neither the button nor the done mark is shown, so the location row shows only its
            // text.
            MenuState.INACTIVE -> {
                binding.locationExecute.isVisible = false
                binding.locationDone.isVisible = false
            }
            MenuState.ACTIVE -> {
                binding.locationExecute.isVisible = true
                binding.locationExecute.setText(CommonR.string.wr_next)
                binding.locationDone.isVisible = false
            }
            MenuState.INCOMPLETE -> {
                binding.locationExecute.isVisible = true
                binding.locationExecute.setText(R.string.resetting)
                binding.locationDone.isVisible = false
            }
            MenuState.COMPLETE -> {
                binding.locationExecute.isVisible = false
                binding.locationDone.isVisible = true
            }
        }
    }

    private fun applyNextButton(uiState: UiState) {
        val locationState = uiState.location
        // Only the location state's canProceed is checked here. On Android 13 and later
        // applyNextButtonForTiramisu is used instead.
        val isEnable = locationState.canProceed
        binding.buttonNext.isEnabled = isEnable
        if (isEnable) {
            binding.buttonNext.setText(CommonR.string.wr_next)
        } else {
            binding.buttonNext.setText(R.string.setting)
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun applyNextButtonForTiramisu(uiState: UiState) {
        val notificationState = uiState.notification
        val locationState = uiState.location

        // Example: notification canProceed true and location false gives isEnable false, so the
        // text uses format argument 1. Both true enables the button and shows wr_next.
        val isEnable = notificationState.canProceed && locationState.canProceed
        binding.buttonNext.isEnabled = isEnable
        if (isEnable) {
            binding.buttonNext.setText(CommonR.string.wr_next)
        } else {
            // The format argument is 1 when the notification step can proceed and 0 when it
            // cannot.
            binding.buttonNext.text = getString(
                R.string.tutorial_set_up_setting,
                if (notificationState.canProceed) 1 else 0
            )

        }
    }

    private companion object {
        /**
         * Request key given to BackgroundPermissionRequester. It must stay the same between
         * constructions so results are matched to this screen.
         */
        const val REQUEST_BACKGROUND_LOCATION = "TutorialSetUpFragment:REQUEST_BACKGROUND_LOCATION"
    }
}
