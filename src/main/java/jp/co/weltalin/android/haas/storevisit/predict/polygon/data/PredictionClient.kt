package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import android.content.Context
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource
import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.network.PredictionRequest
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.network.StoreVisitFrontApi
import unnamed.LocationPermissionState

/**
 * Sends a fix's polygon prediction to the store prediction API; [preferences] count the day's
 * sends (StoreVisitPredictor stops at 288).
 */
internal class PredictionClient(context: Context) {
    val preferences = SdkPreferences(context)

    /**
     * True once the API took it (the send is counted); a refusal or a failed request gives false.
     */
    suspend fun sendPrediction(
        gridCode: String?,
        locationCode: String,
        data: GpsData,
        permissionState: LocationPermissionState,
        requestId: String,
        source: LocationSource,
        appState: AppState,
    ): Boolean {
        val request = PredictionRequest(requestId, data.time, locationCode, gridCode, data.accuracy, permissionState, source.customLogType(appState))
        return try {
            StoreVisitFrontApi.predict(request).await().isSuccessful.also { if (it) preferences.sendCount += 1 }
        } catch (e: Exception) {
            SdkLog.warn(TAG, "request failed.", e)
            false
        }
    }

    private companion object {
        private const val TAG = "PredictionClient"
    }
}
