/*
 * Holds the login screen's state and reacts to user intents. Five sources (settings updates, auth
 * state, the skip-login preference, the online flag and the selected item) are combined into one
 * LoginUiState exposed as state. handleIntent logs analytics through the tracker, updates local
 * state, offers navigation events and launches coroutines in the view model's scope. The initial
 * state is computed synchronously so that readers have a value before the first combination.
 * Intents that read state.flow.value see the last combined value.
 */
package unnamed

import android.app.Application

class LoginViewModel(
    application: Application,
    private val preferences: SettingsStore,
    private val settings: SettingsStore2,
    private val authState: AreaListRepository,
    private val actions: MultiRoleHolder,
    private val events: MultiRoleHolder,
    private val analytics: FullScreenVideoController,
    private val prefs: SyncController
) : AndroidViewModelBase(application) {

    var consumed = false

    /**
     * Set before the first-launch coroutine starts, so repeated FirstLaunch intents are ignored
     * for this instance.
     */
    private var firstLaunchStarted = false

    private val tracker = LoginTracker(application, settings)

    /**
     * Persisted flag that defaults to false. CancelLogin writes true to the same key. The flag is
     * read directly for the initial state and is also one of the combined sources.
     */
    private val withoutLogin = preferences.getOrPut("KEY_WITHOUT_LOGIN", false)

    /**
     * Seeded once at construction from PermissionChecker.check(app). RetryLogin repeats the same
     * check before relaunching.
     */
    private val isOnline = MutableStates.of(PermissionChecker.check(app))
    /**
     * A null value means nothing is selected. ShowDialog acts only while the value is null.
     */
    private val selectedItem = MutableStates.of<SelectionState?>(null)
    private val loadState = MutableStates.of<LoadUiState>(EmptyLoad)

    /**
     * Receives OpenTerms and CloseAction through offer, which handleIntent calls without
     * suspending.
     */
    val navigationChannel = FlowUtils.channel(-2, 6, null)

    val viewChannel = FlowUtils.channel(-2, 6, null)

    /**
     * The five sources are listed in a fixed order, and CombineTransform builds each LoginUiState
     * from them. The third LoginUiState argument repeats the online flag's current value.
     */
    val state = FlowStates.stateIn(
        CombinedFlow(
            arrayOf<SuspendStep>(
                FlowAdapters.from(settings.updates),
                authState.state,
                withoutLogin,
                isOnline,
                selectedItem
            ),
            CombineTransform(this, null, 2),
            10
        ),
        loc.a(this),
        LoginUiState(
            null,
            false,
            (isOnline.value as Boolean),
            run {
                // The initial selection is NoneState when login has not been skipped. Otherwise it
                // is LoggedInState(false) when online and LoggedOutState(false) when not. For
                // example, skipped and offline gives LoggedOutState(false).
                val skipLogin = withoutLogin.flow.value as Boolean
                val online = isOnline.value as Boolean
                val tag = LoggedOutStateTag.current
                if (!skipLogin) NoneState else if (online) LoggedInState(false) else LoggedOutState(false)
            },
            false
        )
    )

    fun handleIntent(intent: LoginIntent) {
        when (intent) {
            // When the check fails, the intent does nothing and no retry is launched.
            RetryLogin -> {
                if (PermissionChecker.check(app)) {
                    Launcher.launch(loc.a(this), null, null, RetryCoroutine(this, null, 1), 3)
                }
            }

            is ScreenShown -> {
                // Each branch sets the tracker's enabled parameter and then logs a view with the
                // events for that selection.
                when (val shown = intent.selection) {
                    NoneState -> {
                        val params = tracker.params
                        // For NoneState and PendingState the enabled value comes from the
                        // settings. For the logged-in and logged-out states it comes from the
                        // state's own enabled field.
                        params.setEnabled(tracker.settings.isEnabled())
                        tracker.logger.logView(params.values, LoginTracker.guestEvent, LoginTracker.cancelEvent)
                    }

                    PendingState -> {
                        val params = tracker.params
                        params.setEnabled(tracker.settings.isEnabled())
                        tracker.logger.logView(params.values, LoginTracker.startEvent)
                    }

                    is LoggedInState -> {
                        val params = tracker.params
                        params.setEnabled(shown.enabled)
                        if (shown.enabled) {
                            tracker.logger.logView(
                                params.values,
                                LoginTracker.enabledDialogEvent,
                                LoginTracker.enabledContinueEvent
                            )
                        } else {
                            tracker.logger.logView(params.values, LoginTracker.dialogEvent, LoginTracker.continueEvent)
                        }
                    }

                    is LoggedOutState -> {
                        val params = tracker.params
                        params.setEnabled(shown.enabled)
                        if (shown.enabled) {
                            tracker.logger.logView(params.values, LoginTracker.loggedOutEnabledContinueEvent)
                        } else {
                            tracker.logger.logView(params.values, LoginTracker.loggedOutContinueEvent)
                        }
                    }
                }
            }

            ContinueAsGuest -> {
                navigationChannel.offer(OpenTerms)
                tracker.logger.logClick(LoginTracker.guestEvent)
            }

            CancelLogin -> {
                // This only stores the flag. Because the flag is a combined source, the new value
                // reaches state through the combination rather than through a direct update here.
                preferences.put("KEY_WITHOUT_LOGIN", true)
                tracker.logger.logClick(LoginTracker.cancelEvent)
            }

            StartLogin -> {
                // The click is logged before the login coroutine is launched.
                tracker.logger.logClick(LoginTracker.startEvent)
                Launcher.launch(loc.a(this), null, null, LoginCoroutine(this, null, 2), 3)
            }

            ContinueAction -> {
                // CloseAction is offered first. The logged click then depends on the current
                // selection, and PendingState or NoneState logs nothing.
                navigationChannel.offer(CloseAction)
                when (val current = (state.flow.value as LoginUiState).selection) {
                    is LoggedInState -> {
                        if (current.enabled) {
                            tracker.logger.logClick(LoginTracker.enabledContinueEvent)
                        } else {
                            tracker.logger.logClick(LoginTracker.continueEvent)
                        }
                    }

                    is LoggedOutState -> {
                        if (current.enabled) {
                            tracker.logger.logClick(LoginTracker.loggedOutEnabledContinueEvent)
                        } else {
                            tracker.logger.logClick(LoginTracker.loggedOutContinueEvent)
                        }
                    }

                    PendingState, NoneState -> {
                    }
                }
            }

            ShowDialog -> {
                // Once a selection has been copied from the current state, further ShowDialog
                // intents do nothing while it stays non-null. A click is logged only when the
                // copied selection is LoggedInState.
                val selected = selectedItem
                if (selected.value == null) {
                    selected.set((state.flow.value as LoginUiState).selection)
                    val value = selected.value
                    if (value is LoggedInState) {
                        if (value.enabled) {
                            tracker.logger.logClick(LoginTracker.enabledDialogEvent)
                        } else {
                            tracker.logger.logClick(LoginTracker.dialogEvent)
                        }
                    }
                    Launcher.launch(loc.a(this), null, null, DialogCoroutine(3, null, this), 3)
                }
            }

            is SelectArea -> {
                // Unlike ShowDialog, this has no guard, so every SelectArea intent launches a new
                // coroutine carrying the chosen area.
                Launcher.launch(
                    loc.a(this),
                    null,
                    null,
                    DialogCoroutine(
                        this,
                        intent.area,
                        null,
                        4
                    ),
                    3
                )
            }

            DismissAction -> {
                loadState.updateState(null, EmptyLoad)
            }

            CancelAction -> {
                // This resets the load state in the same way as DismissAction and also asks
                // navigation to close.
                loadState.updateState(null, EmptyLoad)
                navigationChannel.offer(CloseAction)
            }

            is FirstLaunch -> {
                if (!firstLaunchStarted) {
                    firstLaunchStarted = true
                    Launcher.launch(loc.a(this), null, null, LoginCoroutine(this, null, 0), 3)
                }
            }
        }
    }

}
