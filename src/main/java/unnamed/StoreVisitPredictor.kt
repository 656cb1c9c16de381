package unnamed

import android.content.Context

internal class StoreVisitPredictor(
    context: Context,
    val visitStore: LocationPrefs,
    val locationSource: OmidSession,
) : BaseTask() {
    val visitCache: GpsLocationManager = GpsLocationManager(context)
    val locationProvider: LocationDataSource = LocationDataSource(context)
    val tracker: TypeSwitchHandler = TypeSwitchHandler(4)
    val predictionApi: ApiClient2 = ApiClient2(context, 4)

    override suspend fun run(): Any = predictVisits()

    private suspend fun predictVisits() {
        visitStore.onPredictStart()
        val status = PredictionStatus.PREDICTED
        val dao = visitCache.dao
        // Once the request count reaches 288, stored records are deleted and the run ends without
        // sending anything or calling onPredictFinished.
        val locations = if (predictionApi.client.preferences.requestCount < 288) {
            dao.loadRecords(4)
        } else {
            VisitRecordStore.clear(dao.context) { it.deleteAll() }
            visitStore.onLimitReached()
            return
        }

        val records = locations?.associateWith { cache ->
            val data = visitCache.decryptGpsData(cache.gpsKey)
            // A record without stored GPS data is marked as predicted and left out below
            if (data == null) {
                visitCache.collectCurrentLocation(KeyedValue2(cache.id, status))
            }
            data
        }?.filterNotNullValues()

        // Covers both a null load result and the case where no record had GPS data left.
        if (records.isNullOrEmpty()) {
            visitStore.onNoLocations()
            return
        }

        for ((record, data) in records) {
            // A failed code conversion counts as a missing code.
            val result = runCatching { LocationCode(GeoPoint(data.lat, data.lng)) }
                .onFailure { String.format("{HAAS}%s[%s]", "", "om2") }
                .getOrNull()?.code
            // A record with no location code is reported as skipped and still marked predicted,
            // the same as a sent one.
            if (result == null) {
                visitStore.onCodeMissing()
                locationSource.onSkipped(record.id, data.time)
                visitCache.collectCurrentLocation(KeyedValue2(record.id, status))
            } else {
                // The grid code may be null; the prediction is still sent with it.
                val gridCode = runCatching { GridCode(GeoPoint(data.lat, data.lng)) }
                    .onFailure { String.format("{HAAS}%s[%s]", "", "om2") }
                    .getOrNull()?.code
                logSendStart(record.id)
                val context = locationProvider.context
                val permissionState = LocationPermissionState(
                    isLocationEnabled(context),
                    hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION"),
                    hasPermission(context, "android.permission.ACCESS_FINE_LOCATION"),
                    isProviderEnabled(context, "gps"),
                    isProviderEnabled(context, "network"),
                )
                val requestId = createRequestId(true)
                val sent = predictionApi.client.sendPrediction(
                    gridCode,
                    result,
                    data,
                    permissionState,
                    requestId,
                    record.placeInfo,
                    record.extras,
                )
                // Only a successful send marks the record predicted; a failed one is left
                // unmarked.
                if (sent) {
                    visitStore.onSendSucceeded()
                    visitCache.collectCurrentLocation(KeyedValue2(record.id, status))
                } else {
                    visitStore.onSendFailed()
                }
            }
        }
        // Reached only when there were records to process; both early returns skip it.
        visitStore.onPredictFinished()
    }
}
