/*
 * Loads gzip-compressed JSON string lists for a mesh coordinate and caches them as files in
 * content providers under several authorities. load first tries readCachedBytes, then checks a
 * monthly traffic budget kept in StoreVisitPolygonPrefs, and then downloads through
 * ShapeDataFetcher, passing the stored lastModified value. A 200 response is written by
 * saveToCache, which first evicts older entries so the cache stays within 5 MiB. A 304 response
 * only restamps updateTime, so the existing file passes the one-day check and is read again. The
 * storage holder supplies the context, the preferences and the provider query and delete helpers
 * that every method shares.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.zip.GZIPInputStream

class ShapeCacheRepository(private val context: Context) {

    /**
     * Returns the decoded list, or an empty list after a 403 or 404 (placeholder bytes are cached
     * for that coordinate). Returns null when nothing is readable, when the budget blocks the
     * download, when the fetch fails, or when any other status arrives.
     */
    suspend fun load(coordinate: MeshCoordinate): List<String>? {
        val array = readCachedBytes(coordinate)
        if (array != null) {
            return decodeCompressed(array)
        }
        // fetchFromNetwork adds each downloaded body size to networkTraffic on this same
        // preferences object.
        val properties = storage.properties as StoreVisitPolygonPrefs
        // The traffic counter is reset every 31 days
        if (properties.networkTrafficExpiredTime < System.currentTimeMillis()) {
            properties.networkTraffic = 0L
            // The new window ends 2,678,400,000 ms (31 × 86,400,000) from now, and traffic counts
            // up from zero inside it.
            properties.networkTrafficExpiredTime = System.currentTimeMillis().plus(2678400000)
        }
        // Once 5 MiB have been downloaded, further downloads only happen over Wi-Fi
        if (properties.networkTraffic >= 5242880) {
            val connectivityManager =
                (storage.context as Context).getSystemService("connectivity") as? ConnectivityManager
            // Transport 1 is NetworkCapabilities.TRANSPORT_WIFI. A missing manager or no active
            // network counts as not on Wi-Fi, so the download is skipped.
            val onWifi = connectivityManager
                ?.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasTransport(1) ?: false
            if (!onWifi) {
                return null
            }
        }
        val response = fetchFromNetwork(coordinate) ?: return null
        // The response is destructured by position into the status code, the value stored as
        // lastModified and the body bytes.
        val (status, afterDate, bytes) = response
        return when (status) {
            200 -> {
                // The bytes are cached before decoding, so a body that fails to decode is still
                // stored, and the call then returns null.
                saveToCache(coordinate, bytes, afterDate)
                decodeCompressed(bytes)
            }
            304 -> {
                // A 304 response means the cached file is reused. Setting updateTime to now
                // restarts its one-day validity so that the readCachedBytes call below accepts it.
                for (authority in getAuthorities()) {
                    val uri = buildLatLngUri(authority, coordinate.lat, coordinate.lng)
                    val values = ContentValues().apply {
                        put("updateTime", System.currentTimeMillis())
                    }
                    val updated = kotlin.runCatching {
                        val resolver = (storage.context as Context).contentResolver
                        resolver.query(
                            uri,
                            null,
                            null,
                            null,
                            null
                        )?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                resolver.update(
                                    uri,
                                    values,
                                    null,
                                    null
                                )
                                true
                            } else {
                                false
                            }
                        } ?: false
                    }.getOrDefault(false)
                    // Only the first authority that holds a row for the coordinate is restamped.
                    if (updated) {
                        break
                    }
                }
                // Returns null if no provider had the row or if the file is missing or has the
                // wrong length.
                val bytes = readCachedBytes(coordinate)
                bytes?.let { decodeCompressed(bytes) }
            }
            403, 404 -> {
                // The coordinate has no shape, so placeholder bytes are cached to avoid asking
                // again while the entry is fresh.
                val emptyBytes = ShapeDataFetcher.emptyBytes.value
                saveToCache(coordinate, emptyBytes, afterDate)
                emptyList<String>()
            }
            else -> null
        }
    }

    private val storage: TypedHolder2 = TypedHolder2(context, StoreVisitPolygonPrefs(context), 24.toByte())

    private val fetcher: ShapeDataFetcher = ShapeDataFetcher()

    @Suppress("UNCHECKED_CAST")
    private fun getAuthorities(): List<String> =
        authoritiesLazy.value as List<String>

    /**
     * Built once, on the first getAuthorities call; every cache operation iterates over this list
     * of provider authorities.
     */
    private val authoritiesLazy: Lazy<Any?> = lazy(OwnerInitializer(this, 8.toByte()))

    /**
     * Replaces the coordinate's entry. It deletes the old copies, evicts entries until the total
     * stored length fits within 5 MiB, then writes the content to the first provider that accepts
     * it.
     */
    private fun saveToCache(coordinate: MeshCoordinate, content: ByteArray, lastModified: String) {
        val providerContext = storage.context as Context
        // The old copies are removed first, so they are neither counted in the size sum nor left
        // as stale duplicates.
        getAuthorities().forEach { authority -> storage.deleteFromProvider(authority, coordinate) }

        // Sums the cached lengths reported by each provider; a failed or empty query counts as 0.
        // The new content is not yet included.
        val size = getAuthorities().sumOf { authority ->
            val uri = Uri.parse("content://".plus(authority.plus(".provider.DatabaseProvider")))
                .buildUpon().appendPath("poishapeinfo").build()
            val uri1 = uri.buildUpon().appendPath("length").appendPath("sum").build()
            kotlin.runCatching {
                providerContext.contentResolver.query(uri1, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getLong(0)
                    } else {
                        0L
                    }

                } ?: 0L
            }.getOrDefault(0L)
        }
        // Keep the cached shapes under 5 MiB by evicting entries in comparator order
        (size - 5242880L).let {
            // Example: a total of 6,000,000 bytes exceeds 5,242,880 by 757,120, so entries are
            // deleted until their lengths add up to at least 757,120.
            if (it > 0) {
                val arrayList = ArrayList<List<PoiShapeFileLength>>()
                for (authority in getAuthorities()) {
                    val arrayList1 = ArrayList<PoiShapeFileLength>()
                    val uri2 = Uri.parse("content://".plus(authority.plus(".provider.DatabaseProvider")))
                        .buildUpon().appendPath("poishapeinfo").build()
                    val uri3 = uri2.buildUpon().appendPath("updateTime").appendPath("filter")
                        .appendPath(Long.MAX_VALUE.toString()).build()
                    kotlin.runCatching {
                        providerContext.contentResolver.query(uri3, null, null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                do {
                                    val lat = cursor.getString(cursor.getColumnIndex("lat"))
                                    val lng = cursor.getString(cursor.getColumnIndex("lng"))
                                    arrayList1.add(
                                        PoiShapeFileLength(
                                            MeshCoordinate(lat, lng),
                                            cursor.getLong(cursor.getColumnIndex("length")),
                                            cursor.getLong(cursor.getColumnIndex("updateTime"))
                                        )
                                    )
                                } while (cursor.moveToNext())
                            }
                        }
                    }
                    // One list is built per authority; a failed query leaves that authority's list
                    // empty.
                    arrayList.add(arrayList1)
                }
                var i = it
                // Rows from all authorities are merged and sorted with EntryComparator; i holds
                // the bytes still to free.
                arrayList.flatten().sortedWith(EntryComparator(2.toByte())).let { entries ->
                    for (element in entries) {
                        val element1 = element.meshCoord
                        var length = 0

                        for (authority in getAuthorities()) {
                            length += storage.deleteFromProvider(authority, element1)
                        }
                        // Only deletions that removed something reduce i. An entry held by several
                        // providers subtracts its length once.
                        if (length > 0) {
                            i -= element.length

                            if (i <= 0) {
                                break
                            }
                        }
                    }
                }
            }
        }

        // Providers are tried in a shuffled order, and writing stops at the first success.
        for (authority in getAuthorities().toMutableList().also { Collections.shuffle(it) }) {
            val resolver = providerContext.contentResolver
            val uri = buildProviderUri(authority)
            val uri2 = buildPathUri(authority, coordinate.lat, coordinate.lng)
            val uri3 = buildLatLngUri(authority, coordinate.lat, coordinate.lng)
            val contentValues = ContentValues().apply {
                put("lat", coordinate.lat)
                put("lng", coordinate.lng)
                put("updateTime", System.currentTimeMillis())
                put("lastModified", lastModified)
                // length starts at 0 and is set to content.size only after the file is written;
                // readCachedBytes accepts a file only when its byte count equals this stored
                // length.
                put("length", 0)

            }
            val saved = kotlin.runCatching {
                resolver.insert(uri, contentValues)
                // After the insert, the provider reports the file path for the coordinate, and the
                // content is written through that path.
                resolver.query(uri2, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val length = cursor.getString(cursor.getColumnIndex("path"))
                        val uri = buildProviderUri(authority).buildUpon().appendQueryParameter("path", length).build()
                        resolver.openOutputStream(uri)?.use {
                            it.write(content)
                        }
                        val lengthValues = ContentValues().apply { put("length", content.size) }
                        resolver.update(uri3, lengthValues, null, null)
                        true
                    } else {
                        false
                    }
                } ?: false
            }.getOrDefault(false)
            // An exception or a missing row makes saved false, so the next provider is tried.
            if (saved) {
                return
            }
        }
    }

    /**
     * Passes the lastModified value of the last authority that holds a row (later authorities
     * overwrite earlier ones) and charges the body size to the traffic counter.
     */
    private suspend fun fetchFromNetwork(coordinate: MeshCoordinate): HttpResponse2? {
        var lastUpdated: String? = null

        getAuthorities().forEach { authority ->
            val poiShapeData = storage.queryPoiShape(authority, coordinate)
            if (poiShapeData != null) {
                lastUpdated = poiShapeData.lastModified
            }

        }
        return fetcher.fetchShapeData(context, coordinate, lastUpdated)?.also {
            val properties = storage.properties as StoreVisitPolygonPrefs
            // Only responses that arrive count toward the 5 MiB budget checked in load.
            properties.networkTraffic += it.body.size
        }
    }


    /**
     * Returns from the first authority that has a row for the coordinate, even when the result is
     * null; later authorities are not consulted.
     */
    private fun readCachedBytes(coordinate: MeshCoordinate): ByteArray? {
        val providerContext = storage.context as Context
        getAuthorities().forEach { authority ->
            val poiShapeData = storage.queryPoiShape(authority, coordinate) ?: return@forEach

            val currentTime = System.currentTimeMillis()
            val cacheTime = poiShapeData.updateTime

            // A cached shape stays valid for one day
            return when {
                // 86,400,000 ms is 24 hours. Example: an updateTime of 1,000 stays valid until
                // 86,401,000.
                currentTime >= cacheTime + 86400000L -> null
                else -> try {
                    providerContext.contentResolver.query(
                        buildPathUri(
                            authority,
                            coordinate.lat,
                            coordinate.lng
                        ), null, null, null, null
                    )?.use { cursor ->

                        if (cursor.moveToFirst()) {
                            val path = cursor.getString(cursor.getColumnIndex("path"))
                            val length = cursor.getLong(cursor.getColumnIndex("length"))
                            val cachedUri =
                                buildProviderUri(authority).buildUpon().appendQueryParameter(
                                    "path",
                                    path
                                ).build()
                            try {
                                providerContext.contentResolver.openFileDescriptor(cachedUri, "r")?.use { descriptor ->
                                    FileInputStream(descriptor.fileDescriptor).use { it.readBytes() }.let { bytes ->
                                        if (bytes.size.toLong() == length) {
                                            return@let bytes
                                        } else {
                                            // A file whose size differs from the recorded length
                                            // is treated as corrupt; its row is deleted and null
                                            // is returned.
                                            storage.deleteFromProvider(authority, coordinate)
                                            return@let null
                                        }
                                    }
                                }
                            } catch (ignored: FileNotFoundException) {
                                // The row points at a file that no longer exists, so the row is
                                // removed.
                                storage.deleteFromProvider(authority, coordinate)
                                null
                            }
                        } else null
                    }
                } catch (ignored: Throwable) {
                    // Any other failure returns null and keeps the entry.
                    null
                }
            }
        }
        return null
    }

    companion object {
        /**
         * Gunzips the bytes, decodes them as text using the default charset, and parses the JSON.
         * A decoding failure or a result that is not a list yields null.
         */
        private fun decodeCompressed(bytes: ByteArray): List<String>? {
            return runCatching {
                val decompressedBytes = GZIPInputStream(bytes.inputStream()).use { it.readBytes() }
                (jsonLazy.value as JsonDecoder).fromJson(
                    String(decompressedBytes, Charset.defaultCharset())
                ) as? List<String>
            }.getOrNull()
        }

        /**
         * A single parser is created lazily and shared by every instance.
         */
        private val jsonLazy: Lazy<Any?> = lazy(StaticInitializers.jsonParser)
    }
}
