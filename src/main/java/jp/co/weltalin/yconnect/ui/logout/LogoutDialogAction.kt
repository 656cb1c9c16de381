package jp.co.weltalin.yconnect.ui.logout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// Runs the dialog action once when the dialog enters the composition.
@Composable
internal fun rememberDialogAction(action: () -> Unit) {
    // The constant key stops recompositions from rerunning the action. Leaving and re-entering the
    // composition runs it again.
    LaunchedEffect(Unit) { action() }
}
