// Part of the Mapbox Maps SDK stand-in (not served): draws the icons of the shown symbol layers, each style image
// named by the layer's icon-image at its GeoJSON point, bottom-centred, in the order of the layer's symbol-sort-key.
package com.mapbox.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal object SymbolPlaceholder {
    fun draw(canvas: Canvas, map: MapboxMap) {
        val style = map.style?.takeIf { it.isStyleLoaded } ?: return
        style.layerObjects.filterIsInstance<SymbolLayer>().filter { it.visibility != Visibility.NONE }.forEach { layer ->
            val source = layer.sourceId?.let(style::source) as? GeoJsonSource ?: return@forEach
            fun value(name: String, properties: Map<String, Any?>) =
                layer.properties[name].let { if (it is Expression) it.evaluate(properties) else it }
            source.features.mapNotNull { feature ->
                val point = feature.geometry() as? Point ?: return@mapNotNull null
                val properties = feature.properties()?.entrySet()?.associate { (key, element) ->
                    key to element.asJsonPrimitive.let { if (it.isNumber) it.asNumber else if (it.isBoolean) it.asBoolean else it.asString }
                }.orEmpty()
                if (layer.filter?.evaluate(properties) == false) return@mapNotNull null
                val image = (value("icon-image", properties) as? String)?.let(style::getStyleImage) ?: return@mapNotNull null
                Triple((value("symbol-sort-key", properties) as? Number)?.toDouble() ?: 0.0, point, image)
            }.sortedBy { it.first }.forEach { (_, point, image) ->
                val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(image.data.buffer.duplicate().apply { rewind() })
                val pixel = map.pixelForCoordinate(point)
                canvas.drawBitmap(bitmap, (pixel.x - image.width / 2.0).toFloat(), (pixel.y - image.height).toFloat(), null)
            }
        }
    }
}
