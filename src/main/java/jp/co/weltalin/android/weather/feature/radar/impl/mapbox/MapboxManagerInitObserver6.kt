/*
 * Rebuilds the wind overlay's per-model tile caches and resets the particle layer whenever the
 * wind data changes, including to null. Each cache entry owns a thread and a handler. Old entries
 * are released on their handler, their LRU caches are emptied and their threads quit before the
 * map is cleared.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import winddata.WindData
import windoverlay.WindMarkerOverlay.WindTileCacheEntry

internal class MapboxManagerInitObserver6(private val manager: MapboxManager) {
    suspend operator fun invoke(data: WindData?) {
        val controller = manager.windLayerController
        with(controller.markerOverlay) {
            // Shut down every cached model before rebuilding the map
            tileCaches.values.forEach { entry ->
                entry.handler.post { entry.release() }
                entry.tileCache.lruCache.evictAll()
                entry.thread.quitSafely()
            }
            tileCaches.clear()
            // With null data the caches stay empty and the particle layer receives null.
            if (data != null) {
                currentFrames = data.currentFrames.wrapFrames()
                nextFrames = data.nextFrames.wrapFrames()
                // One entry is created per WindModel value. Its thread is started, and prepare()
                // is queued on its handler.
                WindModel.entries.forEach {
                    val entry = WindTileCacheEntry(data.modelData(it)).apply {
                        thread.start()
                        handler.post { prepare() }
                    }
                    tileCaches[it] = entry
                }
            }
        }

        with(controller.particleLayer) {
            windData = data
            // Pending next data is dropped, so the refresh starts only from the new data.
            nextData = null
            refresh()
        }
    }
}
