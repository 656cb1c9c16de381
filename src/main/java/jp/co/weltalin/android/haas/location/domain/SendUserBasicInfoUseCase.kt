/*
 * Reads the app's location permission grants and whether the GPS and network providers are on. It
 * encodes each as a string flag and reports them together as one logger event. execute brackets
 * the work with EventStarted and EventCompleted on the shared state. Between those,
 * getDeviceStatus builds a DeviceStatus snapshot through isPermissionEnable, and sendEvent maps
 * its fields to short keys for LoggerEvent. No try block surrounds the steps, so if sendEvent
 * throws, EventCompleted is never reported.
 */
package jp.co.weltalin.android.haas.location.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.logger.LoggerEvent
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasQ
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState
import jp.co.weltalin.android.haas.location.util.HaasUserBasicInfoStatusType

class SendUserBasicInfoUseCase(
    private val context: Context,
    private val state: HaasSdkHaasState
) : UseCase<Unit, Unit>() {

    /**
     * The order matters: EventStarted is reported before any reads, the snapshot is taken, and
     * EventCompleted is reported only after sendEvent returns.
     */
    override suspend fun execute(parameter: Unit) {
        SdkLog.debug(TAG, "execute")
        state.changeStatus(HaasUserBasicInfoStatusType.EventStarted)
        val deviceStatus = getDeviceStatus()
        sendEvent(deviceStatus)
        state.changeStatus(HaasUserBasicInfoStatusType.EventCompleted)
    }

    private fun getDeviceStatus(): DeviceStatus {
        // The safe cast gives null if the service is missing or of another type. The `== true`
        // checks below then treat both providers as disabled ("0").
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return DeviceStatus(
            isPermissionEnable(Manifest.permission.ACCESS_COARSE_LOCATION),
            isPermissionEnable(Manifest.permission.ACCESS_FINE_LOCATION),
            when (hasQ()) {
                true -> isPermissionEnable(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                false -> VALUE_NOT_DEFINED
            },
            if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) VALUE_ENABLE else VALUE_DISABLE,
            if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true)  VALUE_ENABLE else VALUE_DISABLE
        )
    }

    /**
     * Maps the permission check to a flag. Only PERMISSION_GRANTED yields "1"; every other result
     * yields "0".
     */
    private fun isPermissionEnable(permission: String): String {
        return when (ContextCompat.checkSelfPermission(context, permission)) {
            PackageManager.PERMISSION_GRANTED -> VALUE_ENABLE
            else -> VALUE_DISABLE
        }
    }

    /**
     * Each pair is spread into hashMapOf. All six keys are distinct, so no entry overwrites
     * another.
     */
    private suspend fun sendEvent(deviceStatus: DeviceStatus) {
        val str = arrayOf(
            KEY_PERMISSION_COARSE_LOCATION to deviceStatus.permissionCoarseLocation,
            KEY_PERMISSION_FINE_LOCATION to deviceStatus.permissionFineLocation,
            KEY_PERMISSION_BACKGROUND_LOCATION to deviceStatus.permissionBackgroundLocation,
            KEY_GPS_ENABLE to deviceStatus.gpsEnable,
            KEY_NETWORK_ENABLE to deviceStatus.networkEnable,
            KEY_SDK_VERSION to "2.2.0"
        )

        LoggerEvent(context).doLogEventHAAS(
            EVENT_NAME_DAILY_STATUS,
            hashMapOf(*str)
        )
    }

    /**
     * Holds the snapshot as flags: "1" enabled, "0" disabled. permissionBackgroundLocation alone
     * can also be "-1".
     */
    data class DeviceStatus(
        val permissionCoarseLocation: String,
        val permissionFineLocation: String,
        val permissionBackgroundLocation: String,
        val gpsEnable: String,
        val networkEnable: String
    )

    /**
     * Event name, payload keys and flag values shared by getDeviceStatus and sendEvent.
     */
    companion object {
        private const val TAG = "SendUserBasicInfoUseCase"
        private const val EVENT_NAME_DAILY_STATUS = "haas_daily_status_android"
        private const val KEY_PERMISSION_COARSE_LOCATION = "cors_loc"
        private const val KEY_PERMISSION_FINE_LOCATION = "fine_loc"
        private const val KEY_PERMISSION_BACKGROUND_LOCATION = "bkg_loc"
        private const val KEY_GPS_ENABLE = "gps_enb"
        private const val KEY_NETWORK_ENABLE = "net_enb"
        private const val KEY_SDK_VERSION = "lsdkv"
        private const val VALUE_ENABLE = "1"
        private const val VALUE_DISABLE = "0"
        private const val VALUE_NOT_DEFINED = "-1"
    }
}
