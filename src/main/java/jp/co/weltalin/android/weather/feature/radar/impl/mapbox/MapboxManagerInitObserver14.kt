/*
 * Switches the map style when the radar mode changes: WIND mode uses its own fixed style URI, and
 * other modes use the manager's default. If the URI matches the current style, the mode is
 * reapplied in place. Otherwise the style is cleared, listeners are told, and a new style loads
 * asynchronously.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import jp.co.weltalin.android.weather.core.radar.RadarMode

/**
 * レーダーモードの変更に合わせてスタイルを切り替える
 */
internal class MapboxManagerInitObserver14(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(mode: RadarMode) {
        val style = when (mode) {
            RadarMode.WIND -> "mapbox://styles/sample-account/YOUR_STYLE_ID"
            else -> manager.styleUri
        }

        val oldStyle = manager.style
        val isStyleUnchanged = oldStyle?.styleURI == style
        val styleListeners = manager.styleListeners
        if (isStyleUnchanged) {
            manager.style?.let { newStyle ->
                MapboxManager.applyStyle(newStyle, mode)
                styleListeners.forEach { listener ->
                    listener.onRadarModeChanged(mode)
                }
            }
        } else {
            // Clearing the style first means listeners get null until the load callback supplies
            // the new style.
            manager.style = null
            styleListeners.forEach { listener ->
                listener.onStyleChanged(null)
                listener.onRadarModeChanged(mode)
            }

            // styleLoading stays true from here until the load callback runs.
            manager.styleLoading.value = true
            manager.map.loadStyle(com.mapbox.maps.extension.style.style(style) {}) {
                MapboxManager.applyStyle(it, mode)
                manager.style = it
                styleListeners.forEach { listener ->
                    listener.onStyleChanged(it)
                }
                manager.styleLoading.value = false
            }
        }
    }
}
