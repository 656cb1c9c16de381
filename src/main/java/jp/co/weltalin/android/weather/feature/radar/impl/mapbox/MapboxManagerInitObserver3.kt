/*
 * Forwards the received string to the rain view model's rainband fetch.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

internal class MapboxManagerInitObserver3(private val manager: MapboxManager) {
    suspend operator fun invoke(s: String) {
        manager.rainViewModel.fetchRainband(s)
    }
}
