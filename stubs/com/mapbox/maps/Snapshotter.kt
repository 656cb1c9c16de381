// Stand-in for the Mapbox Maps SDK snapshotter (com.mapbox.maps.Snapshotter, not served): loads the style as the
// map stand-in does, lets the style listener add its sources and layers, and hands back a bitmap of the size asked
// for with the same placeholder drawing.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

class MapSnapshotOptions(val size: Size?, val pixelRatio: Float) {
    class Builder {
        private var size: Size? = null
        private var pixelRatio = 1f
        fun size(size: Size?) = apply { this.size = size }
        fun pixelRatio(pixelRatio: Float) = apply { this.pixelRatio = pixelRatio }
        fun build() = MapSnapshotOptions(size, pixelRatio)
    }
}

data class SnapshotOverlayOptions @JvmOverloads constructor(val showLogo: Boolean = true, val showAttributes: Boolean = true)

interface SnapshotStyleListener {
    fun onDidFinishLoadingStyle(style: Style) {}
    fun onDidFullyLoadStyle(style: Style) {}
    fun onDidFailLoadingStyle(message: String) {}
    fun onStyleImageMissing(imageId: String) {}
}

fun interface SnapshotResultCallback {
    fun onSnapshotResult(bitmap: Bitmap?, errorMessage: String?)
}

class SnapshotOverlay(val canvas: Canvas)

fun interface SnapshotOverlayCallback {
    fun onSnapshotOverlay(overlay: SnapshotOverlay)
}

open class Snapshotter @JvmOverloads constructor(
    context: Context,
    options: MapSnapshotOptions,
    overlayOptions: SnapshotOverlayOptions = SnapshotOverlayOptions(),
) {
    private var size = options.size ?: Size(512f, 512f)
    val pixelRatio = options.pixelRatio
    private var styleListener: SnapshotStyleListener? = null
    private var cancelled = false
    private val map = MapboxMap({ pixelRatio }, { Size(pixelWidth(), pixelHeight()) }, {})

    private fun pixelWidth() = (size.width * pixelRatio).toInt().coerceAtLeast(1)
    private fun pixelHeight() = (size.height * pixelRatio).toInt().coerceAtLeast(1)

    private var pendingResult: SnapshotResultCallback? = null

    init {
        map.subscribeMapLoadingError { error ->
            styleListener?.onDidFailLoadingStyle(error.message)
            pendingResult?.onSnapshotResult(null, error.message)
            pendingResult = null
        }
    }

    fun setStyleListener(listener: SnapshotStyleListener) {
        styleListener = listener
    }

    fun setStyleUri(styleUri: String) = map.loadStyle(styleUri) { style ->
        styleListener?.onDidFinishLoadingStyle(style)
        styleListener?.onDidFullyLoadStyle(style)
    }

    fun setCamera(cameraOptions: CameraOptions) = map.setCamera(cameraOptions)

    fun setSize(size: Size) {
        this.size = size
    }

    fun getStyle(): Style? = map.style

    fun start(overlayCallback: SnapshotOverlayCallback?, resultCallback: SnapshotResultCallback) {
        cancelled = false
        pendingResult = resultCallback
        map.getStyle { _ ->
            if (cancelled || pendingResult !== resultCallback) return@getStyle
            pendingResult = null
            val bitmap = Bitmap.createBitmap(pixelWidth(), pixelHeight(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            MapPlaceholder.draw(canvas, map, bitmap.width, bitmap.height, pixelRatio)
            overlayCallback?.onSnapshotOverlay(SnapshotOverlay(canvas))
            resultCallback.onSnapshotResult(bitmap, null)
        }
    }

    fun cancel() {
        cancelled = true
        pendingResult = null
    }

    fun destroy() = cancel()
}
