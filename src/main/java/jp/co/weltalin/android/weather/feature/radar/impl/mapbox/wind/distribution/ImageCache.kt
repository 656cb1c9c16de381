package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.distribution

import android.util.LruCache
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** The distribution images made, gzip-compressed, by their mesh's time, up to [maxSize] bytes. */
internal class ImageCache(maxSize: Int) {
    val cache = object : LruCache<Long, ByteArray>(maxSize) {
        override fun sizeOf(key: Long, value: ByteArray) = value.size
    }

    fun put(time: Long, image: ByteArray) {
        cache.put(time, ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(image) } }.toByteArray())
    }
}
