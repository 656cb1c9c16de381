/*
 * Sends each cached, not yet predicted location fix to a prediction client and reports each stage
 * through status changes on visitStore. predictVisits first checks the client's send count. It
 * then decrypts the fetched records, and any record without data is marked predicted and dropped.
 * For each remaining record it builds both codes, a snapshot of location permission and provider
 * state, and a random request id. A record is marked predicted after a successful send or a failed
 * geohash. A failed send leaves its state unchanged.
 */
package unnamed

import android.content.Context
import android.location.LocationManager
import java.util.UUID
import jp.co.weltalin.android.haas.core.domain.UseCase
import jp.co.weltalin.android.haas.core.extension.filterNotNullValues
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.isCoarseLocationGranted
import jp.co.weltalin.android.haas.core.util.isFineLocationGranted
import jp.co.weltalin.android.haas.core.util.isLocationEnabled
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.SvPolygonStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.statePolygonPredicted
import jp.co.weltalin.android.haas.storevisit.polygon.domain.PredictPolygonUseCaseParameter
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepository
import jp.co.weltalin.android.haas.storevisit.predict.common.data.LocationRepositoryImpl
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.PredictionClient
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PolygonLog
import jp.co.weltalin.android.haas.storevisit.predict.polygon.util.HaasSdkSvPolygonState
import jp.co.weltalin.storevisit.mesh.SvJapanMesh
import jp.co.weltalin.storevisit.mesh.entity.SvPoint

/**
 * The polygon prediction of the stored fixes (PredictPolygonWorker's body): each fix's location
 * code (its geohash) and grid code (its level-6 Japanese grid square) go to the store prediction API.
 */
internal class StoreVisitPredictor(
    private val context: Context,
    val visitStore: HaasSdkSvState,
    val locationSource: HaasSdkSvPolygonState,
) : UseCase<PredictPolygonUseCaseParameter, Unit>() {
    /**
     * Both objects are built from the context at construction. visitCache holds the encrypted
     * fixes together with their prediction state.
     */
    val visitCache: LocationRepository = LocationRepositoryImpl(context)
    val predictionApi: PredictionClient = PredictionClient(context)

    override suspend fun execute(parameter: PredictPolygonUseCaseParameter) = predictVisits()

    private suspend fun predictVisits() {
        visitStore.changeStatus(SvPolygonStatusType.EventStarted)
        // Once the request count reaches 288, stored records are deleted and the run ends without
        // sending anything or reporting EventFinished.
        val locations = if (predictionApi.preferences.sendCount < 288) {
            visitCache.getDataNotPredictPolygon(4)
        } else {
            visitCache.deleteAllData()
            visitStore.changeStatus(SvPolygonStatusType.EventLimit)
            return
        }

        // associateWith maps each cached record to its decrypted data, and filterNotNullValues
        // keeps only the pairs whose data is not null.
        val records = locations.associateWith { cache ->
            val data = visitCache.decrypt(cache.data)
            // A record without stored GPS data is marked as predicted and left out below
            if (data == null) {
                visitCache.updateState(cache.statePolygonPredicted())
            }
            data
        }.filterNotNullValues()

        // Covers the case where no record had GPS data left.
        if (records.isEmpty()) {
            visitStore.changeStatus(SvPolygonStatusType.EventFinished)
            return
        }

        for ((record, data) in records) {
            val result = runCatching { GeohashLocation(SvPoint(data.lat, data.lng)) }
                .onFailure { String.format("{HAAS}%s[%s]", "", "om2") }
                .getOrNull()?.hash
            // A geohash failure logs FailedPredict with the fix's time and marks the record
            // predicted, so it is not sent.
            if (result == null) {
                visitStore.changeStatus(SvPolygonStatusType.FailedPredict)
                locationSource.log(PolygonLog.FailedPredict(data.time))
                visitCache.updateState(record.statePolygonPredicted())
            } else {
                // A failed grid code does not stop the send, unlike the geohash. A null code is
                // passed on as it is.
                val gridCode = runCatching { SvJapanMesh(SvPoint(data.lat, data.lng), 6) }
                    .onFailure { String.format("{HAAS}%s[%s]", "", "om2") }
                    .getOrNull()?.code
                SdkLog.debug(TAG, "send ${record.id}")
                // The permission and provider flags are read again for each record, just before
                // that record's send.
                val permissionState = LocationPermissionState(
                    context.isLocationEnabled(),
                    context.isCoarseLocationGranted(),
                    context.isFineLocationGranted(),
                    isProviderEnabled("gps"),
                    isProviderEnabled("network"),
                )
                // Each send gets a new random id.
                val requestId = UUID.randomUUID().toString()
                val sent = predictionApi.sendPrediction(
                    gridCode,
                    result,
                    data,
                    permissionState,
                    requestId,
                    record.source,
                    record.appState,
                )
                // A failed send only reports FailedSend. The record keeps its state and the loop
                // moves on.
                if (sent) {
                    visitStore.changeStatus(SvPolygonStatusType.EventSent)
                    visitCache.updateState(record.statePolygonPredicted())
                } else {
                    visitStore.changeStatus(SvPolygonStatusType.FailedSend)
                }
            }
        }
        // Reached only when there were records to process.
        visitStore.changeStatus(SvPolygonStatusType.EventFinished)
    }

    /**
     * A missing LocationManager and a disabled provider both give false.
     */
    private fun isProviderEnabled(provider: String): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isProviderEnabled(provider) == true

    private companion object {
        private const val TAG = "StoreVisitPredictor"
    }
}
