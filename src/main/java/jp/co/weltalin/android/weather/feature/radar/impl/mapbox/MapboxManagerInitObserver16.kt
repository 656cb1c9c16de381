/*
 * Forwards each observed selected area to the manager's updateArea method unchanged.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

// 選択エリアの反映
internal class MapboxManagerInitObserver16(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(area: AreaSelectModel) {
        manager.updateArea(area)
    }
}
