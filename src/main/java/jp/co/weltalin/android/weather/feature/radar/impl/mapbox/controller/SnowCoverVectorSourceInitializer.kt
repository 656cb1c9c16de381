package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.sources.generated.VectorSource

internal class SnowCoverVectorSourceInitializer(
    private val tilesetId: String
) : (VectorSource.Builder) -> Unit {
    override fun invoke(vectorSource: VectorSource.Builder) {
        vectorSource.url("mapbox://$tilesetId")
    }
}
