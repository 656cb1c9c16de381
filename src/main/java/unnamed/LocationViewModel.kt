/*
 * Holds location-related state for a screen. fetchInitialLocation requests a permission and hands
 * any result to a PermissionResultBlock launched in the view model's scope. The repository it owns
 * is cancelled in onCleared.
 */
package unnamed

import android.app.Application

class LocationViewModel(
    application: Application,
    weatherApi: AdViewParams,
    tracker: AdvertisingInfo,
) : AndroidViewModelBase(application) {
    var attempts: Int = 0
    var request: CacheRequest? = null
    var isInitialized: Boolean = false
    val repository: AdViewParamsInfo = AdViewParamsInfo(application, tracker)
    val permissionRequester: PermissionRequester = weatherApi.createRequester(this)
    val stateFlow: StateHolder = StateHolders.create(OmSdkState())
    var userInfo: OmSdkState = OmSdkState()

    override fun onCleared() {
        repository.cancel()
    }

    suspend fun fetchInitialLocation() {
        // Nothing happens unless the current state's status is enabled and BitrateEstimate does
        // not report the app as active.
        if (!(stateFlow.value as OmSdkState).status.isEnabled()) {
            return
        }
        val app = application
        if (BitrateEstimate.isActive(app)) {
            return
        }
        val result = permissionRequester.requestPermission("") as PermissionResult?
        if (result != null) {
            CoroutineLaunch.launch(
                ViewModelScopes.of(this),
                null,
                null,
                PermissionResultBlock(this, result, null, 2.toByte()),
                3,
            )
        }
        // This is set only when both early checks pass, whether or not a permission result came
        // back.
        isInitialized = true
    }
}
