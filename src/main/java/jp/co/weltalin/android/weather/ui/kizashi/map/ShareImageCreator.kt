package jp.co.weltalin.android.weather.ui.kizashi.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.text.format.DateFormat
import android.view.LayoutInflater

import androidx.core.content.FileProvider

import java.io.File

import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.type1.R

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import com.google.android.material.color.MaterialColors
import databinding.MapBottomSheetBinding
import model.MappingData
import share.LayoutKizashiShareFooterBinding
import datetime.DateTimeUtils

class ShareImageCreator(
    val binding: MapBottomSheetBinding,
    private val mapManager: KizashiMapManager,
) {
    private val context: Context = binding.root.context

    suspend fun createShareImageUri(
        mappingData: MappingData,
        selectedTag: String,
    ): Result<Uri> {
        // A failed snapshot ends the call early with that same failure.
        val bitmapResult = mapManager.createShareImage()
        val shareBitmap = bitmapResult.getOrElse {
            return Result.failure(it)
        }

        // Decoration inflates and adds views, so it runs on the main thread.
        val decoratedBitmap = withContext(Dispatchers.Main) {
            decorate(shareBitmap, selectedTag, mappingData)
        }

        // Earlier share images are cleared before a new one is written
        val cacheDir = File(context.externalCacheDir, "kizashi/share/")
            .apply {
                // Deleting and recreating the folder leaves only the file this call writes.
                deleteRecursively()
                mkdirs()
            }

        return withContext(Dispatchers.IO) {
            // A null from writeAndGetUri, which stands for any write or Uri error, becomes a
            // failure carrying a NullPointerException.
            writeAndGetUri(cacheDir, decoratedBitmap)?.let { Result.success(it) }
                ?: Result.failure(NullPointerException())
        }
    }

    private suspend fun decorate(
        shareBitmap: Bitmap,
        selectedTag: String,
        mappingData: MappingData,
    ) = suspendCancellableCoroutine<Bitmap> { cont ->
        val canvas = Canvas(shareBitmap)
        val res = context.resources
        val footerOffset = res.getDimension(R.dimen.share_radar_copyright_offset)
        // The baseline sits the footer height plus the offset above the bottom edge, so the text
        // lands just above the footer. With right alignment, startX marks the text's right end.
        val bottomY = canvas.height -
                res.getDimension(R.dimen.share_footer_height) -
                footerOffset
        val startX = canvas.width - footerOffset
        val textPaint = Paint().apply {
            isAntiAlias = true
            textSize = res.getDimension(R.dimen.radar_copyright_text_size)
            textAlign = Paint.Align.RIGHT
        }
        // The same text is drawn twice at one spot: first stroked in the background color, then
        // filled in the primary text color, which outlines the glyphs.
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeWidth = res.getDimension(R.dimen.copyright_border)
        textPaint.color = MaterialColors.getColor(context, CommonR.attr.colorBackgroundContent, 0)
        canvas.drawText(res.getString(R.string.widget_radar_copyright), startX, bottomY, textPaint)
        textPaint.style = Paint.Style.FILL
        textPaint.color = MaterialColors.getColor(context, CommonR.attr.colorTextPrimary, 0)
        canvas.drawText(res.getString(R.string.widget_radar_copyright), startX, bottomY, textPaint)

        // Attaching to binding.root lets the footer be measured and laid out so it can be drawn.
        val footer = LayoutKizashiShareFooterBinding
            .inflate(LayoutInflater.from(context), binding.root, true)
        footer.tag.text = selectedTag
        // Dates that fall on different days show both dates. On one day, a start of 9:00 and an
        // end of 15:00 give the end as time only, 15:00.
        footer.datetime.text =
            if (DateTimeUtils.startOfDay(mappingData.startTime) != DateTimeUtils.startOfDay(mappingData.endTime)) {
                context.getString(
                    R.string.kizashi_aggregation_time_share,
                    DateFormat.format("M月d日 HH:mm", mappingData.startTime),
                    DateFormat.format("M月d日 HH:mm", mappingData.endTime),
                )
            } else {
                context.getString(
                    R.string.kizashi_aggregation_time_share,
                    DateFormat.format("M月d日 HH:mm", mappingData.startTime),
                    DateFormat.format("HH:mm", mappingData.endTime),
                )
            }
        // A footer with a layout and nothing pending is drawn at once; otherwise drawing waits for
        // the layout listener.
        if (footer.root.isLaidOut && !footer.root.isLayoutRequested) {
            canvas.save()
            // Moves the origin down so the footer's bottom meets the canvas bottom.
            canvas.translate(0f, (canvas.height - footer.root.height).toFloat())
            footer.root.draw(canvas)
            canvas.restore()
            binding.root.removeView(footer.root)
            cont.resume(shareBitmap)
        } else {
            footer.root.addOnLayoutChangeListener(
                FooterLayoutListener(
                    canvas,
                    footer,
                    this,
                    cont,
                    shareBitmap,
                ),
            )
        }
    }

    private fun writeAndGetUri(cacheDir: File, bitmap: Bitmap) = runCatching {
        // The file is named by the current time in milliseconds and stored at JPEG quality 90.
        val resultFile = File(cacheDir, "${System.currentTimeMillis()}.jpeg")
        resultFile.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The authority must match a FileProvider that the app declares.
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", resultFile)
    }.getOrNull()
}
