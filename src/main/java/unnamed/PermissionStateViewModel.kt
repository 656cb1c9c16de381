/*
 * Holds the state of a permission screen with a notification step, a location step and a next
 * button. refreshPermissionState works out each step from the granted permissions and from click
 * flags in stateHolder, then replaces uiState with a fresh ViewModelInit. The location step is
 * only evaluated once the notification step is handled, and the button's enabled flag depends on
 * both steps. onPermissionAction wraps the action in a SuspendLambdaTask and hands it to eb5.m.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.os.Build
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import unnamed.PermissionStepState.ACTIVE
import unnamed.PermissionStepState.COMPLETE
import unnamed.PermissionStepState.INACTIVE
import unnamed.PermissionStepState.INCOMPLETE

/**
 * 권한 설정 화면의 화면 상태 뷰모델
 */

class PermissionStateViewModel(
    application: Application,
    val stateHolder: StateHolder4,
    adIdSource: AdIdSource
) : AndroidViewModelBase(application) {

    val permissionHelper = PermissionHelper(application, adIdSource)

    /** 버튼 상태 & 버튼 활성화 유무를 가진 데이터 */
    val uiState = ValueProvider3.create(
        ViewModelInit(
            notificationState = ACTIVE,
            locationState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) INACTIVE else ACTIVE,
            nextButton = NextButtonState(false, false)
        ))

    var pendingRequest: Boolean = false

    val events = hb2.a(-2, 6, null)

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
        val DELAY_DURATION = 500.toDuration(DurationUnit.MILLISECONDS)
    }

    /** 앱 사용 권한 부여 페이지에서의 권한 상태 수정 함수 */
    fun refreshPermissionState() {

        // Notification starts as COMPLETE and location as INACTIVE; only the checks below change
        // them.
        val context = application
        var notificationState = COMPLETE
        var locationState = INACTIVE
        val unitNotification = stateHolder

        // On Android 13 (TIRAMISU) and newer, a POST_NOTIFICATIONS check other than 0
        // (PERMISSION_GRANTED) means not granted. The step is then INCOMPLETE if the click flag is
        // true, and ACTIVE if it is false or absent. Below 13 the step stays COMPLETE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityLifecycleOwnerUtils.checkPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != 0
        ) {
            notificationState =  (unitNotification.get("KEY_NOTIFICATION_CLICKED") as Boolean?)
                .let { value ->
                    if (value == null) {
                        ACTIVE
                    } else {
                        if (value) INCOMPLETE else ACTIVE }
                }
        }

        // When notificationState.isHandled is false, the location block is skipped and location
        // stays INACTIVE.
        val notificationGranted = notificationState.isHandled

        if (notificationGranted) {

            // A granted location permission makes the step COMPLETE; otherwise
            // KEY_LOCATION_CLICKED maps true to INCOMPLETE and false or absent to ACTIVE, as in
            // the notification step.
            locationState = if (PermissionChecker.hasLocationPermission(context)) {
                COMPLETE
                
            } else {
                (unitNotification.get("KEY_LOCATION_CLICKED") as Boolean?)
                    .let { value ->
                        if (value == null) {
                            ACTIVE
                        } else {
                            if (value) INCOMPLETE else ACTIVE
                        }
                    }
            }
        }

        // Android 13 이상에서는 알림 단계가 처리되어야 다음 버튼이 활성화됨
        val nextButtonEnabled = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notificationGranted) && locationState.isHandled

        // Example: on Android 13 with both steps handled, enabled is true; with the notification
        // step not handled, enabled is false whatever the location step is.
        val nextButtonState =
            NextButtonState(
                locationPermissionGranted = notificationGranted,
                enabled = nextButtonEnabled
            )

        // The whole state is replaced in one call, so both step states and the button always
        // change together.
        uiState.updateState(
            null,
            ViewModelInit(
                notificationState = notificationState,
                locationState = locationState,
                nextButton = nextButtonState
            )
        )
    }

    /** 권한 부여 요청 시 발생하는 동작 */
    fun onPermissionAction(action: PermissionAction) {

        // The SuspendLambdaTask gets this view model, the action and kind 24, and is passed to
        // eb5.m with loc.a(this).
        eb5.m(
            loc.a(this), null, null,
            SuspendLambdaTask(this, action, null, 24.toByte()), 3
        )
    }
}
