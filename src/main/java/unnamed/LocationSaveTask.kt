/*
 * Holds two coroutine jobs. runSaveLocation resolves an area code from state and autoStart and
 * ends in a single navigateToArea call. That call gets the fallback eventDispatcher when the code
 * is invalid or the fetch fails, a matching registered area if one exists, or otherwise an area
 * built from the fetched result. runSaveLocations encrypts each location's coordinates and inserts
 * all resulting records in one batch.
 */
package unnamed

import android.location.Location
import android.net.Uri
import jp.co.weltalin.android.haas.location.data.database.SdkDatabase

class LocationSaveTask(
    private val owner: DeepLinkHandler,
    private val state: String?,
    private val autoStart: String?,
    private val eventDispatcher: CityLocation,
    private val eventName: String?,
    private val eventLabel: String?,
    private val uri: Uri?,
) {
    suspend fun runSaveLocation(scope: CoroutineScope2) {
        val resolver = owner.preferencesLazy.value
        val areaCode = resolver.resolveAreaCode(state, autoStart)
        if (!isValidPrefectureCode(areaCode)) {
            owner.navigateToArea(eventDispatcher, eventName, eventLabel, uri)
            return
        }
        val locationRepository = owner.locationLazy.value
        val areas = locationRepository.fetchAreas()
        // Landmark entries are skipped even when their jisCode matches, so only a plain registered
        // area avoids the fetch below.
        val registered = areas.firstOrNull { !it.isLandmark && it.jisCode == areaCode }
        if (registered != null) {
            owner.navigateToArea(registered, eventName, eventLabel, uri)
            return
        }
        val weatherLoader = owner.weatherLoaderLazy.value
        val result = weatherLoader.fetchArea(areaCode)
        if (result.isFailure) {
            owner.navigateToArea(eventDispatcher, eventName, eventLabel, uri)
            return
        }
        // getOrThrow cannot throw here because the failure case already returned above.
        val area = CoreUtils.toArea(result.getOrThrow())
        owner.navigateToArea(area, eventName, eventLabel, uri)
    }

    suspend fun runSaveLocations(database: SdkDatabase, locations: List<Location>, loader: LocationDataLoader) {
        val dao = database.z()
        val records = ArrayList<DataValue>(locations.size)
        val iterator = locations.iterator()
        while (iterator.hasNext()) {
            val location = iterator.next()
            val query = "lat=" + location.latitude + ",lon=" + location.longitude
            val encrypted = HaasKeyManager(loader.context).encryptString(query)
            // stopTime gets the fix time in whole seconds and startTime in milliseconds; for
            // example, 1700000000123 gives 1700000000 and 1700000000123.
            val record = DataValue(
                joinId = 0,
                jobId = encrypted.cipherText,
                horizontal = location.accuracy,
                stopTime = location.time / 1000,
                startTime = location.time,
                gapInMills = encrypted.iv,
            )
            records.add(record)
        }
        dao.insert(*records.toTypedArray())
    }
}
