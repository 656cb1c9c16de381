/*
 * Starts loading shared data in the view model's scope, but only when the UI state is already
 * initialized.
 */
package jp.co.weltalin.yconnect.sso

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.InitializedState
import unnamed.OneTapLoginScreenViewModel

internal fun OneTapLoginScreenViewModel.loadSharedDataIfInitialized() {
    if (uiState.value is InitializedState) {
        viewModelScope.launch {
            loadSharedData()
        }
    }
}
