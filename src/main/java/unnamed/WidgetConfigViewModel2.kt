/*
 * Backs the widget configuration screen with a combined state, a dialog state and a side-effect
 * channel. The combined state is built from the alert flow and from permission-enabled and
 * permission-granted states. onAction turns each user action into one of three outcomes: sending
 * an effect, replacing the dialog, or launching a section update. refresh applies the enabled
 * section after a login and permission check. Every section read takes the current state value, so
 * each update builds on the latest section.
 */
package unnamed

import android.app.Application

class WidgetConfigViewModel2(
    application: Application,
    @JvmField val accountRepository: AlertTagger,
    @JvmField val loginSession: LoginSessionManager,
    @JvmField val remoteLogger: TypedRemote
) : ApplicationComponent(application) {
    @JvmField val enabledState: MutableState
    @JvmField val grantedState: MutableState
    @JvmField val state: ChannelSourceFlow
    @JvmField val dialogState: MutableState
    @JvmField val sideEffects: EventChannel

    init {
        val rainSection = RainSection.copy(RainSection.DEFAULT, true, null, false, false, 10)
        val application0 = this.application
        // Both permission flags are read once at construction and seeded into mutable states that
        // feed the combined state below.
        enabledState = StateFactory.create(PermissionChecker.isEnabled(application0))
        val application1 = this.application
        grantedState = StateFactory.create(PermissionChecker.isGranted(application1))
        // The fallback value is a WidgetConfigViewModel2Default built from rainSection. onAction
        // and refresh cast the current value to that type to reach its section.
        state = ValueFactory.toState(
            BitmapConverter.combine(accountRepository.createAlertFlow(), enabledState, grantedState, ListState(4, null, 1.toByte())),
            ScopeProvider.scopeOf(this),
            WidgetConfigViewModel2Default(rainSection, false, false, 14)
        )
        dialogState = StateFactory.create(NoDialog.INSTANCE)
        sideEffects = ChannelFactory.create(-2, 6, null)
    }

    fun onAction(action: WidgetConfigAction) {
        if (action == CloseClicked.INSTANCE) {
            sendEffect(Close.INSTANCE)
            return
        }
        val equals = action == SelectionClicked.INSTANCE
        val dialog = dialogState
        val stateFlow = state
        if (equals) {
            // Opens the selection dialog preset to the current section's selection.
            val rainSection = (stateFlow.source.value as WidgetConfigViewModel2Default).section
            val selectionDialog = SelectionDialog(rainSection.selection)
            dialog.replace(null, selectionDialog)
            return
        }
        if (action == HelpClicked.INSTANCE) {
            sendEffect(OpenHelp.INSTANCE)
            return
        }
        if (action == PermissionClicked.INSTANCE) {
            sendEffect(OpenPermission.INSTANCE)
            return
        }
        if (action == DialogDismissed.INSTANCE) {
            dialog.replace(null, NoDialog.INSTANCE)
            return
        }
        if (action is SelectionChanged) {
            val selection = action.selection
            val rainSection = (stateFlow.source.value as WidgetConfigViewModel2Default).section
            // This is an identity comparison. Choosing the selection that is already current
            // launches no update and ends with no effect.
            if (rainSection.selection !== selection) {
                updateSection(RainSection.copy(rainSection, false, selection, false, false, 13))
                return
            }
        } else {
            if (action is ToggleChanged) {
                val enabled = action.enabled
                val rainSection = (stateFlow.source.value as WidgetConfigViewModel2Default).section
                // The enabled and disabled cases pass opposite booleans in the third and fourth
                // flags of copy, with the same trailing argument 3.
                if (enabled) {
                    updateSection(RainSection.copy(rainSection, false, null, true, false, 3))
                    return
                }
                updateSection(RainSection.copy(rainSection, false, null, false, true, 3))
                return
            }
            // LoginCheck goes to the session check below. Any action that matches no branch is
            // reported through ErrorReporter.noBranchMatched.
            if (action != LoginCheck.INSTANCE) {
                if (action == ConfirmClicked.INSTANCE) {
                    sendEffect(Confirm.INSTANCE)
                    return
                }
                ErrorReporter.noBranchMatched()
                return
            }
            // When a session exists, LoginCheck does nothing; the login-required dialog only
            // appears for a logged-out user.
            if (!loginSession.isLoggedIn()) {
                dialog.replace(null, LoginRequired.INSTANCE)
                return
            }
        }
    }

    fun sendEffect(sideEffect: WidgetConfigEffect) {
        // Launches a SuspendWorker in the view model scope carrying the effect; sendEffect itself
        // does not suspend.
        Launcher.launch(ScopeProvider.scopeOf(this), null, null, SuspendWorker(this, sideEffect, null, 25.toByte()), 3)
    }

    fun refresh() {
        // The section is switched to enabled only when the user is logged in and the permission is
        // granted; otherwise nothing changes.
        if (loginSession.isLoggedIn()) {
            val application0 = this.application
            if (PermissionChecker.isGranted(application0)) {
                updateSection(RainSection.copy((state.source.value as WidgetConfigViewModel2Default).section, false, null, true, false, 3))
                return
            }
        }
    }

    fun updateSection(rainSection: RainSection) {
        // Section changes run in a launched SuspendWorker rather than inline, the same way
        // sendEffect delivers effects.
        Launcher.launch(ScopeProvider.scopeOf(this), null, null, SuspendWorker(this, rainSection, null, 26.toByte()), 3)
    }
}
