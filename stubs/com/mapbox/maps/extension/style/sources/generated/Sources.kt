// Stand-in for the Mapbox Maps SDK generated sources and their builders (com.mapbox.maps.extension.style.sources
// .generated, not served): vector (a tileset URL), GeoJSON (features) and image (an image over four corners).
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.Image
import com.mapbox.maps.extension.style.sources.Source

class VectorSource(builder: Builder) : Source(builder.sourceId) {
    override val type = "vector"
    val url: String? = builder.url

    class Builder(val sourceId: String) {
        var url: String? = null
            private set
        fun url(url: String) = apply { this.url = url }
        fun build() = VectorSource(this)
    }
}

class GeoJsonSource(builder: Builder) : Source(builder.sourceId) {
    override val type = "geojson"

    /** The features the source holds now. */
    var features: List<Feature> = builder.features
        private set

    fun featureCollection(featureCollection: FeatureCollection) = apply {
        features = featureCollection.features().orEmpty()
        changed()
    }

    fun feature(feature: Feature) = apply {
        features = listOf(feature)
        changed()
    }

    fun data(json: String) = featureCollection(FeatureCollection.fromJson(json))

    class Builder(val sourceId: String) {
        internal var features: List<Feature> = emptyList()
        fun featureCollection(featureCollection: FeatureCollection) = apply { features = featureCollection.features().orEmpty() }
        fun feature(feature: Feature) = apply { features = listOf(feature) }
        fun data(json: String) = featureCollection(FeatureCollection.fromJson(json))
        fun build() = GeoJsonSource(this)
    }
}

class ImageSource(builder: Builder) : Source(builder.sourceId) {
    override val type = "image"

    /** Corners, each [longitude, latitude]: top left, top right, bottom right, bottom left. */
    var coordinates: List<List<Double>>? = builder.coordinates
        private set
    var image: Image? = null
        internal set

    fun coordinates(coordinates: List<List<Double>>) = apply {
        this.coordinates = coordinates
        changed()
    }

    fun updateImage(image: Image) = apply {
        this.image = image
        changed()
    }

    class Builder(val sourceId: String) {
        internal var coordinates: List<List<Double>>? = null
        fun coordinates(coordinates: List<List<Double>>) = apply { this.coordinates = coordinates }
        fun build() = ImageSource(this)
    }
}

fun vectorSource(id: String, block: VectorSource.Builder.() -> Unit) = VectorSource.Builder(id).apply(block).build()
fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}) = GeoJsonSource.Builder(id).apply(block).build()
fun imageSource(id: String, block: ImageSource.Builder.() -> Unit) = ImageSource.Builder(id).apply(block).build()
