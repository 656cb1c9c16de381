/*
 * Builds the bitmap once on first access and shares that one instance afterwards.
 */
package jp.co.weltalin.android.weather.ui.webview

import android.graphics.Bitmap

/**
 * 1x1の完全透過画像をvideo posterの代替画像として利用する.
 */
object VideoPoster {
    val videoPoster by lazy {
        val pixels = intArrayOf(0)
        Bitmap.createBitmap(pixels, 1, 1, Bitmap.Config.ARGB_8888)
    }
}
