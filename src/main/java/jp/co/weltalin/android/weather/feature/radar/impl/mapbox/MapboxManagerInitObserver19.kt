/*
 * Replaces the area-marker GeoJSON source's features with ones built from the given list. Nothing
 * happens if the style or that source isn't loaded yet.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import marker.RadarFeatureItem

internal class MapboxManagerInitObserver19(private val manager: MapboxManager) {
    suspend operator fun invoke(list: List<RadarFeatureItem>) {
        manager.style?.getSourceAs<GeoJsonSource>("AREA_MARKER_SOURCE")?.featureCollection(MapboxManager.buildFeatures(list))
    }
}
