/*
 * Reports the device's location permission and provider state as one log event. The send is
 * bracketed by dispatcher callbacks: onStart first, then onSuccess or onFailure depending on the
 * boolean from sendLog, and onFinish last in either case. execute only delegates to sendStatus, so
 * running the task and calling sendStatus directly behave the same.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

class LocationStatusUploader(
    val context: Context,
    val dispatcher: CoroutineDispatchers
) : BaseTask() {

    val api = StoreVisitLogger(context)

    override suspend fun execute() {
        sendStatus()
    }

    suspend fun sendStatus() {
        dispatcher.onStart()

        // 位置情報設定状況の取得
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        // Each check becomes a flag that is sent as "1" when the permission is granted and "0"
        // otherwise.
        val coarseLocal = SupportUtils.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val fineloc = SupportUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val bkgLoc = SupportUtils.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        // If the location service is unavailable, the ?. call yields null and both provider flags
        // report "0".
        val gpsEnb = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        val netEnb = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true

        val params = hashMapOf(
            "cors_loc" to (if (coarseLocal) "1" else "0"),
            "fine_loc" to (if (fineloc) "1" else "0"),
            "bkg_loc" to (if (bkgLoc) "1" else "0"),
            "gps_enb" to (if (gpsEnb) "1" else "0"),
            "net_enb" to (if (netEnb) "1" else "0"),
            "lsdkv" to "3.3.1"
        )

        // ログ送信
        if (api.sendLog("haas_daily_status_android", AnalyticsSource.HAAS, params)) {
            dispatcher.onSuccess()
        } else {
            dispatcher.onFailure()
        }
        // onFinish runs after either outcome. If sendLog throws, none of onSuccess, onFailure or
        // onFinish runs.
        dispatcher.onFinish()
    }
}
