/*
 * Wraps location-store calls that need the Android context: one inserts a batch of locations and
 * returns a Long from the store, two query the same location history over a start/end window (as
 * mapped rows or as a count), and one loads recent GPS points for a date. Each method safe-casts
 * the store's answer to its success type, so any other outcome yields 0, 0L or an empty list
 * instead of data.
 */
package unnamed

import android.content.Context
import com.google.android.gms.location.LocationResult

class LocationDataSource(val context: Context) {

    suspend fun resolveTimestamp(
        locations: List<Any>,
        locationResult: LocationResult,
        timestamp: Long,
        source: DeviceInfo
    ): Long {
        // The safe cast turns any result other than StoreSuccess into null, which the return below
        // maps to 0L.
        val result = LocationStore.execute(
            context,
            InsertLocationsTask(
                locations,
                locationResult,
                timestamp,
                source,
                null
            )
        ) as? StoreSuccess
        return if (result != null) (result.value as Number).toLong() else 0L
    }

    suspend fun loadLocations(date: Long): List<Any> {
        // Recent points come from GpsStore rather than LocationStore; a non-success result and a
        // null payload both fall through to the empty list.
        val result = GpsStore.execute(context, RecentGpsLoader(date, null)) as? GpsQuerySuccess
        if (result != null) {
            val locations = result.value as List<Any>?
            if (locations != null) {
                return locations
            }
        }
        return emptyList()
    }

    suspend fun loadForecasts(
        startTimestamp: Long,
        endTimestamp: Long
    ): List<ActivityBatch> {
        val forecast = LocationStore.execute(
            context,
            LocationHistoryQuery(
                startTimestamp,
                endTimestamp,
                null,
                1
            )
        ) as? StoreSuccess
        // A failed query and a null payload both become an empty list, so the mapping below then
        // returns an empty list too.
        val entities = (forecast?.value as List<GpsTable>?) ?: emptyList<GpsTable>()
        return entities.map { gpsTable ->
            val record = gpsTable.record
            // Each row maps one to one: grade is the first grade's value as a Double (grades [3,
            // 7] give 3.0, none gives 0.0), highTypeConfidence is built from the first point or is
            // null when there are no points, and every sample becomes an ActivitySample.
            ActivityBatch(
                id = record.id,
                date = record.timestamp,
                kind = "",
                grade = gpsTable.grades.firstOrNull()?.value?.toDouble() ?: 0.0,
                highTypeConfidence = gpsTable.points.firstOrNull()?.let {
                    ConfidenceItem(
                        latitude = it.latitude,
                        longitude = it.longitude,
                        accuracy = it.accuracy,
                        altitude = it.altitude
                    )
                },
                allStamp = gpsTable.samples.map { sample ->
                    ActivitySample(
                        confidence = sample.confidence,
                        type = sample.type,
                        id = sample.id,
                        name = sample.name
                    )
                },
                all = emptyList()
            )
        }
    }

    suspend fun loadCount(
        startTimestamp: Long,
        endTimestamp: Long
    ): Int {
        // The same history query as loadForecasts, but with 2 instead of 1 as the last argument;
        // the value is read as a Number and truncated by toInt, and a non-success result gives 0.
        val count = LocationStore.execute(
            context,
            LocationHistoryQuery(
                startTimestamp,
                endTimestamp,
                null,
                2
            )
        ) as? StoreSuccess
        return if (count != null) (count.value as Number).toInt() else 0
    }
}
