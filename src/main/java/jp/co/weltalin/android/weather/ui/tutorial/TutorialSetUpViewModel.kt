package jp.co.weltalin.android.weather.ui.tutorial

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import javax.inject.Inject

/**
 * The set-up page's state: the notification step (Android 13 and later) comes first, then the
 * location step; a step is handled once its permission is granted or the user has run it.
 */
class TutorialSetUpViewModel @Inject constructor(
    application: Application,
    private val state: SavedStateHandle,
) : AndroidViewModel(application) {

    enum class MenuState {
        /** Not reachable yet (the step before it is not handled). */
        INACTIVE,
        /** Not run yet. */
        ACTIVE,
        /** Run, but the permission is not granted (whole). */
        INCOMPLETE,
        /** Granted. */
        COMPLETE;

        val canProceed: Boolean get() = this == INCOMPLETE || this == COMPLETE
    }

    data class UiState(val notification: MenuState, val location: MenuState)

    private val _uiState = MutableLiveData(
        UiState(MenuState.ACTIVE, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) MenuState.INACTIVE else MenuState.ACTIVE)
    )
    val uiState: LiveData<UiState> get() = _uiState
    val notificationMenu: LiveData<MenuState> = _uiState.map { it.notification }
    val locationMenu: LiveData<MenuState> = _uiState.map { it.location }

    fun onNotificationExecuted() = state.set(KEY_NOTIFICATION_CLICKED, true)

    fun onLocationExecuted() = state.set(KEY_LOCATION_CLICKED, true)

    /** Reads the permissions again. */
    fun refreshState() {
        val notification = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            MenuState.COMPLETE
        } else {
            clicked(KEY_NOTIFICATION_CLICKED)
        }
        val location = when {
            !notification.canProceed -> MenuState.INACTIVE
            isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) -> MenuState.COMPLETE
            else -> clicked(KEY_LOCATION_CLICKED)
        }
        _uiState.value = UiState(notification, location)
    }

    private fun clicked(key: String) = if (state.get<Boolean>(key) == true) MenuState.INCOMPLETE else MenuState.ACTIVE

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(getApplication(), permission) == PackageManager.PERMISSION_GRANTED

    private companion object {
        const val KEY_NOTIFICATION_CLICKED = "KEY_NOTIFICATION_CLICKED"
        const val KEY_LOCATION_CLICKED = "KEY_LOCATION_CLICKED"
    }
}
