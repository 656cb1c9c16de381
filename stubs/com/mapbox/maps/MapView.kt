// Stand-in for the Mapbox Maps SDK map view (com.mapbox.maps.MapView, not served): a plain view that owns a
// MapboxMap, draws a placeholder (a solid sea-blue ground with a line naming the style and the layers shown)
// instead of rendering tiles, turns a tap into a map click for the gestures plugin and a drag into a camera move.
package com.mapbox.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @get:JvmName("mapboxMap")
    val mapboxMap: MapboxMap = MapboxMap(
        { resources.displayMetrics.density },
        { Size(width.coerceAtLeast(1), height.coerceAtLeast(1)) },
        { postInvalidate() },
    )

    val gesturesPlugin = GesturesPlugin(this)
    val cameraPlugin = CameraAnimationsPlugin(mapboxMap)
    val locationPlugin = LocationComponentPlugin()
    val attributionPlugin = AttributionPlugin()
    val viewAnnotationManager = com.mapbox.maps.viewannotation.ViewAnnotationManager(this)

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    init {
        setWillNotDraw(false)
        mapboxMap.gestures = gesturesPlugin
    }

    fun getMapboxMap(): MapboxMap = mapboxMap

    /** The map as drawn now, without the views over it. */
    fun snapshot(): android.graphics.Bitmap =
        android.graphics.Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888).also {
            MapPlaceholder.draw(Canvas(it), mapboxMap, width, height, resources.displayMetrics.density)
        }

    fun onStart() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onLowMemory() {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        MapPlaceholder.draw(canvas, mapboxMap, width, height, resources.displayMetrics.density)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y; dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (!dragging && (Math.abs(event.x - downX) > slop || Math.abs(event.y - downY) > slop)) dragging = true
                if (dragging && gesturesPlugin.scrollEnabled) {
                    val center = mapboxMap.coordinateForPixel(
                        ScreenCoordinate(width / 2.0 - (event.x - lastX), height / 2.0 - (event.y - lastY)),
                    )
                    mapboxMap.setCamera(CameraOptions.Builder().center(center).build())
                }
                lastX = event.x; lastY = event.y
            }
            MotionEvent.ACTION_UP -> if (!dragging) {
                performClick()
                gesturesPlugin.dispatchClick(mapboxMap.coordinateForPixel(ScreenCoordinate(event.x.toDouble(), event.y.toDouble())))
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}

/** The placeholder drawing shared by the map view and the snapshotter. */
internal object MapPlaceholder {
    fun draw(canvas: Canvas, map: MapboxMap, width: Int, height: Int, density: Float) {
        canvas.drawColor(Color.rgb(0xB8, 0xD4, 0xE8))
        SymbolPlaceholder.draw(canvas, map)
        val style = map.style
        val shown = style?.layerObjects?.count { it.visibility != Visibility.NONE } ?: 0
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(0x20, 0x30, 0x40)
            textSize = 12 * density
        }
        val label = if (style?.isStyleLoaded == true) "Map (${style.styleURI.substringAfterLast('/')}): $shown layers" else "Map"
        canvas.drawText(label, 8 * density, height - 8 * density, paint)
    }
}
