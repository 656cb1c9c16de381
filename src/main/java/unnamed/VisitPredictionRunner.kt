/*
 * Holds the inputs for one save of scan results and, when run is called, passes them in
 * constructor order to AppUtils2.saveScanResultsWithLocation, returning whatever it returns.
 */
package unnamed

import com.google.android.gms.location.LocationResult
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase

class VisitPredictionRunner(
    private val historicalDataSource: HistoryTableReader,
    private val sdkDatabase: SdkDatabase,
    private val predictedVisits: List<PredictedVisit?>,
    private val location: LocationResult,
    private val timestamp: Long,
    private val deviceInfo: DeviceInfo,
) {

    suspend fun run() = AppUtils2.saveScanResultsWithLocation(
        historicalDataSource,
        sdkDatabase,
        predictedVisits,
        location,
        timestamp,
        deviceInfo
    )
}
