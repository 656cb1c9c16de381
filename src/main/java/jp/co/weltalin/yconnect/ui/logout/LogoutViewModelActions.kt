package jp.co.weltalin.yconnect.ui.logout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.Idle
import unnamed.Loading
import unnamed.LogoutFailure
import unnamed.LogoutViewModel
import unnamed.ServiceUrlSuccess
import unnamed.UiActionSet

// Starts the logout only from the idle state; the service URL is kept only when a session id was given.
internal fun LogoutViewModel.logout(
    sessionId: String?,
) {
    // Loading is set before the coroutine starts, so repeated calls do nothing. Nothing here
    // returns the state to Idle, so a finished logout cannot start again.
    if (mutableState.value == Idle) {
        mutableState.value = Loading
        viewModelScope.launch {
            when (val result = logoutUseCase.logout(sessionId)) {
                is ServiceUrlSuccess -> mutableState.emit(
                    UiActionSet(
                        loginUrl = if (sessionId != null) result.getServiceUrl() else null,
                        isClosed = true,
                    ),
                )

                is LogoutFailure -> mutableState.emit(UiActionSet(loginUrl = null, isClosed = false))
            }
        }
    }
}
