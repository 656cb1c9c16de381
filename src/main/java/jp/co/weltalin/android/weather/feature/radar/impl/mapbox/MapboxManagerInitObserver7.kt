/*
 * Pushes each wind frame into the manager's wind layer. A null frame clears the stored frame, the
 * particles and the markers. Any other frame is stored, and it reaches the markers and particles
 * only while the layer is enabled and has a source. The stored frame is compared with the next one
 * to decide whether the particles restart.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastWindAction
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveWindAction
import layer.WindLayerController
import wind.WindFrame

// ウインドレイヤー
private class MapboxManagerInitObserver7(
    private val manager: MapboxManager,
) : suspend (WindFrame?) -> Unit {
    override suspend fun invoke(frame: WindFrame?): Unit = with(manager) {
        val particle = windLayer.particleLayer
        val markers = windLayer.markerOverlay

        if (frame == null) {
            windLayer.currentFrame = null
            particle.setFrame(null)
            markers.clear()
        } else {
            val lastFrame = windLayer.currentFrame
            // Example: the last frame is at time 10 and the new one at time 8 with the same model,
            // so reset is true; a forward step larger than THRESHOLD also resets.
            val reset = when {
                // モデルが変わった場合はリセットする
                lastFrame == null -> true
                lastFrame.model != frame.model -> true
                // 時刻が戻った場合や間隔が閾値を超えた場合もリセットする
                frame.time < lastFrame.time -> true
                frame.time - lastFrame.time > WindLayerController.THRESHOLD -> true
                else -> false
            }
            // Stored even when the layer is disabled, so the next comparison uses this frame.
            windLayer.currentFrame = frame

            if (windLayer.enabled && windLayer.layerSource != null) {
                // A reset clears the particles and gives the markers a ForecastWindAction;
                // otherwise they get a LiveWindAction. In both cases setFrame runs afterwards.
                if (reset) {
                    particle.reset()
                    markers.show(frame, ForecastWindAction(3, windLayer, frame))
                } else {
                    markers.show(frame, LiveWindAction(3, windLayer, frame))
                }
                particle.setFrame(frame)
            }
        }
    }
}
