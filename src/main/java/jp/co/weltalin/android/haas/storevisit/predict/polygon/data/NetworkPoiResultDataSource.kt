package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import android.content.Context
import android.os.Build
import java.util.UUID
import jp.co.weltalin.android.haas.core.logger.LoggerEvent
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.EncryptedData
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PublicKeyData
import jp.co.weltalin.android.haas.storevisit.common.model.AppState
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource
import jp.co.weltalin.android.haas.storevisit.svUserAgent
import jp.co.weltalin.storevisit.encipher.SVHaasEncipher
import jp.co.weltalin.storevisit.encipher.entity.DeviceEntity
import jp.co.weltalin.storevisit.encipher.entity.PoiEntity
import jp.co.weltalin.storevisit.encipher.entity.PredictionEntity
import jp.co.weltalin.storevisit.encipher.entity.TrackingDataEntity

/**
 * Polygon predict request data source.
 */
internal class NetworkPoiResultDataSource(
    private val logger: LoggerEvent,
    private val preferences: SdkPreferences
) {
    /**
     * Returns the key body only for a successful response. A failed status, a null body or any
     * thrown error all give null.
     */
    suspend fun getCertificate(context: Context): PublicKeyData? {
        try {
            val response = PublicKeyApi.getKeyAsync(context.svUserAgent()).await()
            if (response.isSuccessful) {
                return response.body()
            }
        } catch (e: Throwable) {
            SdkLog.debug(TAG, "error in getCertificate()", e)
        }
        return null
    }

    /**
     * True once the stored send count reaches SEND_COUNT_LIMIT. The count only grows in sendData,
     * after a log call succeeds.
     */
    fun isExceedSendLimit(): Boolean {
        return preferences.sendCount >= SEND_COUNT_LIMIT
    }

    suspend fun sendData(
        measurementAt: Long,
        encData: EncryptedData,
        source: LocationSource,
        appState: AppState
    ): Boolean {
        val poi = PoiEntity(
            predictMethod = PREDICT_METHOD,
            data = encData.data,
            keyVersion = encData.keyVersion
        )
        val prediction = PredictionEntity(poi = poi)
        val uuid = UUID.randomUUID().toString()
        // ts is whole seconds: measurementAt in milliseconds is truncated, e.g. 12_345_678 ms
        // gives 12_345.
        val trackingData = TrackingDataEntity(
            ts = measurementAt / 1000,
            uuid = uuid,
            device = DeviceEntity(Build.MODEL ?: "", Build.VERSION.SDK_INT),
            appVersion = "2.2.0",
            prediction = prediction
        )
        val logType = source.customLogType(appState)
        try {
            val entities = SVHaasEncipher.encipher(trackingData)
            val parameter = mutableMapOf<String, String>()
            entities.forEach {
                // Keys are the prefix plus the entity's index, e.g. "svdata0", "svdata1".
                parameter["$LOG_EVENT_KEY${entities.indexOf(it)}"] = it
            }

            // With nothing to log this still reports success, but the send count is left
            // unchanged.
            if (parameter.isEmpty()) {
                return true
            }

            logger.doLogEventSV(
                customType = "edge_polygon",
                timestamp = trackingData.ts,
                source = logType,
                parameter = HashMap(parameter)
            )
            // Incremented only after the log call returns without throwing, so failed sends do not
            // count toward the limit.
            preferences.sendCount += 1
            return true
        } catch (e: Exception) {
            SdkLog.warn(TAG, "request failed.", e)
            return false
        }
    }

    private companion object {
        private const val TAG = "NetworkPoiResultDataSource"
        private const val SEND_COUNT_LIMIT = 288
        private const val LOG_EVENT_KEY = "svdata"
        private const val PREDICT_METHOD = "gps-polygon"
    }
}
