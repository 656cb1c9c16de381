package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import com.mapbox.maps.k
import jp.co.weltalin.android.weather.core.radar.RadarMode

/**
 * レーダーモードの変更に合わせてスタイルを切り替える
 */
internal class MapboxManagerInitObserver14(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(mode: RadarMode) {
        // Typhoon mode skips restoring the area; other modes reapply the last cached selection, if
        // any.
        if (mode != RadarMode.TYPHOON) {
            manager.viewModel().areaSelect.replayCache.firstOrNull()
                ?.let { manager.updateArea(it) }
        }

        val style = when (mode) {
            RadarMode.WIND -> "mapbox://styles/sample-account/YOUR_STYLE_ID"
            else -> manager.styleUri
        }

        val oldStyle = manager.style
        val isStyleUnchanged = oldStyle?.styleURI == style
        val styleListeners = manager.styleListeners
        // Same URI: restyle the loaded style in place instead of reloading.
        if (isStyleUnchanged) {
            manager.style?.let { newStyle ->
                MapboxManager.applyStyle(newStyle, mode)
                styleListeners.forEach { listener ->
                    listener.onModeChanged(mode)
                }
            }
        } else {
            // Listeners get a null style first so nothing uses the old one until loadStyle's
            // callback sets the new style.
            manager.style = null
            styleListeners.forEach { listener ->
                listener.onStyleChanged(null)
                listener.onModeChanged(mode)
            }

            val listener = k(manager, 1)
            manager.map.subscribeMapLoadingError(listener)
            manager.map.loadStyle(com.mapbox.maps.extension.style.style(style) {}) {
                MapboxManager.applyStyle(it, mode)
                manager.style = it
                styleListeners.forEach { listener ->
                    listener.onStyleChanged(it)
                }
            }
        }
    }
}
