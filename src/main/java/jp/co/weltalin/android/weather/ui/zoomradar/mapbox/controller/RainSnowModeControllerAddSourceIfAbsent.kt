package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.sources.generated.VectorSource

internal class RainSnowModeControllerAddSourceIfAbsent(private val tilesetId: String) : (VectorSource.Builder) -> Unit {
    override fun invoke(builder: VectorSource.Builder) {
        builder.url("mapbox://$tilesetId")
    }
}
