package jp.co.weltalin.yconnect.ui.logout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import unnamed.LogoutViewModel
import unnamed.UiActionSet

// Collects the logout state and reports the finished result to the callbacks.
@Composable
internal fun LogoutViewModel.collectLogoutState(
    success: (uiActionSet: UiActionSet) -> Unit,
    error: () -> Unit,
) {
    // Keyed on the view model, so a different instance restarts collection.
    LaunchedEffect(this) {
        state.collect { uiState ->
            if (uiState is UiActionSet) {
                // Non-UiActionSet states such as loading are skipped. isClosed false counts as
                // failure.
                if (uiState.isClosed) success(uiState) else error()
            }
        }
    }
}
