// Stand-in for the Mapbox Maps SDK generated layer types and their DSL (com.mapbox.maps.extension.style.layers
// .generated, not served): fill, line, symbol, circle, raster and fill-extrusion layers with the properties the app
// sets. A value may be a literal or an Expression.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconTextFit
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

interface LayerDsl<T : Layer> {
    fun sourceLayer(sourceLayer: String): T
    fun filter(filter: Expression): T
    fun visibility(visibility: Visibility): T
    fun minZoom(minZoom: Double): T
    fun maxZoom(maxZoom: Double): T
}

abstract class DslLayer<T : Layer>(layerId: String, sourceId: String?) : Layer(layerId, sourceId), LayerDsl<T> {
    override fun sourceLayer(sourceLayer: String): T = set("source-layer", sourceLayer)
    override fun filter(filter: Expression): T = set("filter", filter)
    override fun visibility(visibility: Visibility): T = set("visibility", visibility)
    override fun minZoom(minZoom: Double): T = set("minzoom", minZoom)
    override fun maxZoom(maxZoom: Double): T = set("maxzoom", maxZoom)
}

interface FillLayerDsl : LayerDsl<FillLayer> {
    fun fillColor(fillColor: Any): FillLayer
    fun fillOpacity(fillOpacity: Any): FillLayer
    fun fillAntialias(fillAntialias: Boolean): FillLayer
    fun fillOutlineColor(fillOutlineColor: Any): FillLayer
}

class FillLayer(layerId: String, sourceId: String) : DslLayer<FillLayer>(layerId, sourceId), FillLayerDsl {
    override val layerType = "fill"
    override fun fillColor(fillColor: Any) = set<FillLayer>("fill-color", fillColor)
    override fun fillOpacity(fillOpacity: Any) = set<FillLayer>("fill-opacity", fillOpacity)
    override fun fillAntialias(fillAntialias: Boolean) = set<FillLayer>("fill-antialias", fillAntialias)
    override fun fillOutlineColor(fillOutlineColor: Any) = set<FillLayer>("fill-outline-color", fillOutlineColor)
}

interface LineLayerDsl : LayerDsl<LineLayer> {
    fun lineColor(lineColor: Any): LineLayer
    fun lineWidth(lineWidth: Any): LineLayer
    fun lineOpacity(lineOpacity: Any): LineLayer
    fun lineBlur(lineBlur: Any): LineLayer
    fun lineDasharray(lineDasharray: List<Double>): LineLayer
    fun lineJoin(lineJoin: LineJoin): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : DslLayer<LineLayer>(layerId, sourceId), LineLayerDsl {
    override val layerType = "line"
    override fun lineColor(lineColor: Any) = set<LineLayer>("line-color", lineColor)
    override fun lineWidth(lineWidth: Any) = set<LineLayer>("line-width", lineWidth)
    override fun lineOpacity(lineOpacity: Any) = set<LineLayer>("line-opacity", lineOpacity)
    override fun lineBlur(lineBlur: Any) = set<LineLayer>("line-blur", lineBlur)
    override fun lineDasharray(lineDasharray: List<Double>) = set<LineLayer>("line-dasharray", lineDasharray)
    override fun lineJoin(lineJoin: LineJoin) = set<LineLayer>("line-join", lineJoin)
}

interface SymbolLayerDsl : LayerDsl<SymbolLayer> {
    fun iconImage(iconImage: Any): SymbolLayer
    fun iconSize(iconSize: Any): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Any): SymbolLayer
    fun iconIgnorePlacement(iconIgnorePlacement: Any): SymbolLayer
    fun iconTextFit(iconTextFit: IconTextFit): SymbolLayer
    fun iconTextFitPadding(iconTextFitPadding: List<Double>): SymbolLayer
    fun iconAnchor(iconAnchor: Any): SymbolLayer
    fun iconOffset(iconOffset: List<Double>): SymbolLayer
    fun textField(textField: Any): SymbolLayer
    fun textSize(textSize: Any): SymbolLayer
    fun textColor(textColor: Any): SymbolLayer
    fun textHaloColor(textHaloColor: Any): SymbolLayer
    fun textHaloWidth(textHaloWidth: Any): SymbolLayer
    fun textOffset(textOffset: Any): SymbolLayer
    fun textAnchor(textAnchor: TextAnchor): SymbolLayer
    fun textVariableAnchor(textVariableAnchor: List<String>): SymbolLayer
    fun textFont(textFont: List<String>): SymbolLayer
    fun textAllowOverlap(textAllowOverlap: Any): SymbolLayer
    fun symbolSortKey(symbolSortKey: Any): SymbolLayer
}

class SymbolLayer(layerId: String, sourceId: String) : DslLayer<SymbolLayer>(layerId, sourceId), SymbolLayerDsl {
    override val layerType = "symbol"
    override fun iconImage(iconImage: Any) = set<SymbolLayer>("icon-image", iconImage)
    override fun iconSize(iconSize: Any) = set<SymbolLayer>("icon-size", iconSize)
    override fun iconAllowOverlap(iconAllowOverlap: Any) = set<SymbolLayer>("icon-allow-overlap", iconAllowOverlap)
    override fun iconIgnorePlacement(iconIgnorePlacement: Any) = set<SymbolLayer>("icon-ignore-placement", iconIgnorePlacement)
    override fun iconTextFit(iconTextFit: IconTextFit) = set<SymbolLayer>("icon-text-fit", iconTextFit)
    override fun iconTextFitPadding(iconTextFitPadding: List<Double>) = set<SymbolLayer>("icon-text-fit-padding", iconTextFitPadding)
    override fun iconAnchor(iconAnchor: Any) = set<SymbolLayer>("icon-anchor", iconAnchor)
    override fun iconOffset(iconOffset: List<Double>) = set<SymbolLayer>("icon-offset", iconOffset)
    override fun textField(textField: Any) = set<SymbolLayer>("text-field", textField)
    override fun textSize(textSize: Any) = set<SymbolLayer>("text-size", textSize)
    override fun textColor(textColor: Any) = set<SymbolLayer>("text-color", textColor)
    override fun textHaloColor(textHaloColor: Any) = set<SymbolLayer>("text-halo-color", textHaloColor)
    override fun textHaloWidth(textHaloWidth: Any) = set<SymbolLayer>("text-halo-width", textHaloWidth)
    override fun textOffset(textOffset: Any) = set<SymbolLayer>("text-offset", textOffset)
    override fun textAnchor(textAnchor: TextAnchor) = set<SymbolLayer>("text-anchor", textAnchor)
    override fun textVariableAnchor(textVariableAnchor: List<String>) = set<SymbolLayer>("text-variable-anchor", textVariableAnchor)
    override fun textFont(textFont: List<String>) = set<SymbolLayer>("text-font", textFont)
    override fun textAllowOverlap(textAllowOverlap: Any) = set<SymbolLayer>("text-allow-overlap", textAllowOverlap)
    override fun symbolSortKey(symbolSortKey: Any) = set<SymbolLayer>("symbol-sort-key", symbolSortKey)
}

interface CircleLayerDsl : LayerDsl<CircleLayer> {
    fun circleColor(circleColor: Any): CircleLayer
    fun circleRadius(circleRadius: Any): CircleLayer
    fun circleOpacity(circleOpacity: Any): CircleLayer
    fun circleStrokeColor(circleStrokeColor: Any): CircleLayer
    fun circleStrokeWidth(circleStrokeWidth: Any): CircleLayer
}

class CircleLayer(layerId: String, sourceId: String) : DslLayer<CircleLayer>(layerId, sourceId), CircleLayerDsl {
    override val layerType = "circle"
    override fun circleColor(circleColor: Any) = set<CircleLayer>("circle-color", circleColor)
    override fun circleRadius(circleRadius: Any) = set<CircleLayer>("circle-radius", circleRadius)
    override fun circleOpacity(circleOpacity: Any) = set<CircleLayer>("circle-opacity", circleOpacity)
    override fun circleStrokeColor(circleStrokeColor: Any) = set<CircleLayer>("circle-stroke-color", circleStrokeColor)
    override fun circleStrokeWidth(circleStrokeWidth: Any) = set<CircleLayer>("circle-stroke-width", circleStrokeWidth)
}

interface RasterLayerDsl : LayerDsl<RasterLayer> {
    fun rasterOpacity(rasterOpacity: Any): RasterLayer
}

class RasterLayer(layerId: String, sourceId: String) : DslLayer<RasterLayer>(layerId, sourceId), RasterLayerDsl {
    override val layerType = "raster"
    val rasterOpacity: Double? get() = (properties["raster-opacity"] as? Number)?.toDouble()
    override fun rasterOpacity(rasterOpacity: Any) = set<RasterLayer>("raster-opacity", rasterOpacity)
}

interface FillExtrusionLayerDsl : LayerDsl<FillExtrusionLayer> {
    fun fillExtrusionColor(fillExtrusionColor: Any): FillExtrusionLayer
    fun fillExtrusionHeight(fillExtrusionHeight: Any): FillExtrusionLayer
    fun fillExtrusionBase(fillExtrusionBase: Any): FillExtrusionLayer
    fun fillExtrusionOpacity(fillExtrusionOpacity: Any): FillExtrusionLayer
}

class FillExtrusionLayer(layerId: String, sourceId: String) :
    DslLayer<FillExtrusionLayer>(layerId, sourceId), FillExtrusionLayerDsl {
    override val layerType = "fill-extrusion"
    override fun fillExtrusionColor(fillExtrusionColor: Any) = set<FillExtrusionLayer>("fill-extrusion-color", fillExtrusionColor)
    override fun fillExtrusionHeight(fillExtrusionHeight: Any) = set<FillExtrusionLayer>("fill-extrusion-height", fillExtrusionHeight)
    override fun fillExtrusionBase(fillExtrusionBase: Any) = set<FillExtrusionLayer>("fill-extrusion-base", fillExtrusionBase)
    override fun fillExtrusionOpacity(fillExtrusionOpacity: Any) = set<FillExtrusionLayer>("fill-extrusion-opacity", fillExtrusionOpacity)
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit) = FillLayer(layerId, sourceId).apply(block)
fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit) = LineLayer(layerId, sourceId).apply(block)
fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit) = SymbolLayer(layerId, sourceId).apply(block)
fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Unit) = CircleLayer(layerId, sourceId).apply(block)
fun rasterLayer(layerId: String, sourceId: String, block: RasterLayerDsl.() -> Unit) = RasterLayer(layerId, sourceId).apply(block)
fun fillExtrusionLayer(layerId: String, sourceId: String, block: FillExtrusionLayerDsl.() -> Unit) =
    FillExtrusionLayer(layerId, sourceId).apply(block)
