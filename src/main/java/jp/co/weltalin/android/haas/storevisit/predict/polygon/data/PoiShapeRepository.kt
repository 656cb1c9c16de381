/*
 * Supplies decoded store-shape lists for a mesh cell, answering from a per-app local cache when a
 * fresh entry exists and otherwise downloading through the network source. getData reads the cache
 * first, then checks the traffic limit, and only then fetches. decodeAndCache turns the HTTP
 * status into a cache write, a cache time refresh or an empty result. Entries are spread over the
 * installed app list, and each write evicts the oldest meshes to keep the combined size near
 * MAX_CACHE_SIZE.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.getInstalledYahooApps
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.MeshCoord
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PoiShapeData
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PoiShapeFileLength
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PoiShapeResponse
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream

internal class PoiShapeRepository(private val context: Context) {

    companion object {
        /**
         * Combined cache size across all apps is 5,242,880 bytes. It is checked before each write,
         * so one new entry can leave the total above it.
         */
        private const val MAX_CACHE_SIZE = 5 * 1024 * 1024L
        private const val MAX_TTL = 24 * 60 * 60 * 1000L

        private const val TAG = "PoiShapeRepository"
        private val POI_SHAPE_ADAPTER: JsonAdapter<List<PoiShapeData>> by lazy {
            OBJECT_MAPPER.adapter(Types.newParameterizedType(List::class.java, PoiShapeData::class.java))
        }
    }

    private val localDataSource: LocalPoiShapeDataSource = LocalPoiShapeDataSource(
        context = context,
        prefs = SdkPreferences(context)
    )
    private val networkDataSource: NetworkPoiShapeDataSource = NetworkPoiShapeDataSource()
    private val installedYahooApps: List<String> by lazy {
        getInstalledYahooApps(context)
    }

    /**
     * Returns null when the cache misses and the traffic limit is reached, when the request fails,
     * or when decoding fails. An empty list means the server answered 403 or 404.
     */
    suspend fun getData(meshCoord: MeshCoord): List<PoiShapeData>? {
        val cachedData = getDataLinking(this, meshCoord)
        if (cachedData != null) {
            return toData(cachedData)
        }

        val exceeded = localDataSource.isExceededTrafficLimit()
        if (exceeded) {
            SdkLog.debug(TAG, "traffic has exceeded.")
            return null
        }

        val networkResponse = fetchFromNetwork(meshCoord)
        if (networkResponse != null) {
            return decodeAndCache(this, meshCoord, networkResponse)
        }
        return null
    }

    private suspend fun fetchFromNetwork(coord: MeshCoord): PoiShapeResponse? {
        var lastTimestamp: String? = null
        // Each app that has time info overwrites lastTimestamp, so the last such app in the list
        // supplies the value passed to the network source.
        installedYahooApps.forEach {
            localDataSource.getTimeInfo(it, coord)?.let { timeInfo ->
                lastTimestamp = timeInfo.lastModified
            }
        }

        return networkDataSource.getData(
            context,
            coord,
            lastTimestamp
        )?.also {
            // Counts the body size toward the traffic limit checked in getData, whatever the
            // status code.
            localDataSource.addTraffic(it.bytes.size)
        }
    }

    private fun decodeAndCache(repository: PoiShapeRepository, coord: MeshCoord, response: PoiShapeResponse): List<PoiShapeData>? {
        val (code, timestamp, body) = response

        return when (code) {
            200 -> {
                repository.putDataLinking(coord, body, timestamp)
                repository.toData(body)
            }
            // Not modified: refresh the stored update time, then reread the cache. This returns
            // null if no app holds data for this mesh.
            304 -> {
                updateTimeLinking(repository, coord)
                getDataLinking(repository, coord)?.let { cachedData ->
                    repository.toData(cachedData)
                }
            }
            // Stores the empty marker so that later calls within MAX_TTL are answered from the
            // cache instead of making a request.
            403, 404 -> {
                repository.putDataLinking(coord, NetworkPoiShapeDataSource.EMPTY_POI_SHAPE_RESPONSE, timestamp)
                emptyList()
            }
            else -> null
        }
    }

    /**
     * Gunzips the bytes and parses the JSON text with the platform default charset. Any failure,
     * including corrupt gzip data, yields null.
     */
    private fun toData(bytes: ByteArray): List<PoiShapeData>? {
        return try {
            GZIPInputStream(ByteArrayInputStream(bytes)).use {
                POI_SHAPE_ADAPTER.fromJson(
                    it.readBytes().toString(Charset.defaultCharset())
                )
            }
        } catch (t: Throwable) {
            null
        }
    }

    private fun getDataLinking(repository: PoiShapeRepository, coord: MeshCoord): ByteArray? {
        // Only the first app holding time info for the mesh is consulted. If its updateTime is
        // 1,000, its data is returned while now is below 86,401,000 and null afterwards, and other
        // apps are not checked.
        repository.installedYahooApps.forEach { app ->
            repository.localDataSource.getTimeInfo(app, coord)?.let { timeInfo ->
                return if (System.currentTimeMillis() < timeInfo.updateTime + MAX_TTL) {
                    repository.localDataSource.getData(app, coord)
                } else {
                    null
                }
            }
        }
        return null
    }

    private fun updateTimeLinking(repository: PoiShapeRepository, coord: MeshCoord) {
        repository.installedYahooApps.forEach {
            if (repository.localDataSource.updateTime(it, coord)) {
                return
            }
        }
    }

    private fun putDataLinking(meshCoord: MeshCoord, values: ByteArray, lastModified: String?) {
        // Removes this mesh from every app first so only one copy exists, then evicts old meshes
        // before writing.
        deleteData(meshCoord)
        deleteDataUntilSizeLimit()
        installedYahooApps.toMutableList().run {
            // Apps are tried in random order, which spreads entries across them. The first
            // successful putData ends the loop, and if none succeeds nothing is stored.
            shuffle()
            forEach { app ->
                if (localDataSource.putData(app, meshCoord, values, lastModified)) return
            }
        }
    }

    private fun deleteDataUntilSizeLimit() {
        // Example: a 6 MiB total gives deleteSize 1,048,576. Meshes are then deleted oldest first,
        // subtracting a listed length only when a file was actually removed, until the excess
        // reaches zero or the list ends.
        var deleteSize = totalSize - MAX_CACHE_SIZE
        if (deleteSize > 0) {
            val deleteTargetFiles = getFileLengthInfo()
            for (info in deleteTargetFiles.asSequence()) {
                val count = deleteData(info.meshCoord)
                if (count > 0) {
                    deleteSize -= info.length
                    if (deleteSize <= 0) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Merges file entries from every app and sorts them by updateTime ascending, so eviction
     * starts with the least recently updated.
     */
    private fun getFileLengthInfo(): List<PoiShapeFileLength> {
        return installedYahooApps
            .map { localDataSource.getFileLengthInfo(it, Long.MAX_VALUE) }
            .flatten().sortedBy { it.updateTime }
    }

    /**
     * Sums per-app deletion counts; zero means no app held the mesh.
     */
    private fun deleteData(meshCoord: MeshCoord): Int =
        installedYahooApps.map { localDataSource.deleteData(it, meshCoord) }.sum()

    private val totalSize: Long
        get() = installedYahooApps
            .map { localDataSource.getTotalSize(it) }
            .sum()
}
