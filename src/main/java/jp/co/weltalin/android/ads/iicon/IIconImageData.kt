package jp.co.weltalin.android.ads.iicon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * The information ("i") icon shown on an ad: a light-theme and a dark-theme image (plain
 * placeholders, a grey and a white dot).
 */
class IIconImageData {
    val primaryBitmap: Bitmap? = dot(Color.GRAY)
    val secondaryBitmap: Bitmap? = dot(Color.WHITE)

    private fun dot(color: Int): Bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888).also {
        Canvas(it).drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color })
    }

    private companion object {
        const val SIZE = 24
    }
}
