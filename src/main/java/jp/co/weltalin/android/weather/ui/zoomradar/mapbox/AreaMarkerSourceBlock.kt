/*
 * Fills the area marker GeoJSON source with one point feature per stored area, using
 * MapboxManager.buildAreaFeatures.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class AreaMarkerSourceBlock(private val manager: MapboxManager) :
    (GeoJsonSource.Builder) -> Unit {
    override operator fun invoke(builder: GeoJsonSource.Builder) {
        builder.featureCollection(MapboxManager.buildAreaFeatures())
    }
}
