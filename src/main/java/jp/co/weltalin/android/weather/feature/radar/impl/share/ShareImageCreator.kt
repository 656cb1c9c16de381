package jp.co.weltalin.android.weather.feature.radar.impl.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManager
import jp.co.weltalin.android.weather.feature.radar.impl.mode.LightningViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RainSnowViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RainViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.SnowCoverViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.TyphoonViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import radarbinding.ActivityZoomRadarBinding
import sharefooter.FooterViews
import themeutil.getThemeColor
import java.io.File
import kotlin.coroutines.resume

/**
 * binding is public so ShareFooterLayoutListener can detach the footer from its root view.
 */
class ShareImageCreator(
    private val activity: FragmentActivity,
    val binding: ActivityZoomRadarBinding,
) {
    /**
     * Each delegate resolves the instance held by the activity's ViewModelStore, not a new one.
     */
    private val radarViewModel: RadarViewModel by activity.viewModels()
    private val rainViewModel: RainViewModel by activity.viewModels()
    private val windViewModel: WindViewModel by activity.viewModels()
    private val lightningViewModel: LightningViewModel by activity.viewModels()
    private val typhoonViewModel: TyphoonViewModel by activity.viewModels()
    private val rainSnowViewModel: RainSnowViewModel by activity.viewModels()
    private val snowCoverViewModel: SnowCoverViewModel by activity.viewModels()

    private val resources = activity.resources

    /**
     * A capture failure is returned unchanged. Any error while writing or publishing the file
     * becomes a failure carrying a NullPointerException.
     */
    suspend fun createShareImageUri(mapboxManager: MapboxManager): Result<Uri> {
        val bitmap = mapboxManager.captureBitmap().getOrElse { return Result.failure(it) }
        // Views are touched only on the main dispatcher. The suspension lasts until the footer is
        // painted and the continuation resumed, here or from the layout listener.
        val shareImage = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Bitmap> { continuation ->
                // マップ画面のBitmapにコピーライトを焼き込む
                val canvas = Canvas(bitmap)
                val verticalMargin = resources.getDimension(R.dimen.wr_share_radar_copyright_offset)
                val overlayOffset = resources.getDimension(R.dimen.wr_share_footer_height)
                // The baseline sits the margin above the footer strip. For a 1000 px bitmap, a 120
                // px footer and a 16 px margin, y is 864. With right alignment the text ends 16 px
                // from the right edge.
                val y = canvas.height - overlayOffset - verticalMargin
                val x = canvas.width - verticalMargin
                val paint = Paint().apply {
                    isAntiAlias = true
                    textSize = resources.getDimension(R.dimen.wr_radar_copyright_text_size)
                    textAlign = Paint.Align.RIGHT
                    style = Paint.Style.STROKE
                    strokeWidth = resources.getDimension(R.dimen.wr_copyright_border)
                    color = activity.getThemeColor(CommonR.attr.colorBackgroundContent)
                }
                val copyright = resources.getString(R.string.wr_widget_radar_copyright)
                canvas.drawText(copyright, x, y, paint)

                // The text is drawn twice, first stroked in the background colour and then filled
                // in the text colour. This outlines the glyphs so they stay readable over any map.
                paint.apply {
                    style = Paint.Style.FILL
                    color = activity.getThemeColor(CommonR.attr.colorTextPrimary)
                }
                canvas.drawText(copyright, x, y, paint)

                // 一番下に帯を追加
                val footer: FooterViews = FooterViews.inflate(activity.layoutInflater, binding.root, true)
                // Any mode not listed, null included, leaves the title empty.
                footer.title.text = when (radarViewModel.mode) {
                    RadarMode.TYPHOON -> resources.getString(R.string.wr_title_radar_typhoon)
                    RadarMode.SNOW_COVER -> resources.getString(R.string.wr_title_radar_snow_cover)
                    RadarMode.RAIN -> resources.getString(R.string.wr_title_radar_rain)
                    RadarMode.WIND -> resources.getString(R.string.wr_title_radar_wind)
                    RadarMode.LIGHTNING -> resources.getString(R.string.wr_title_radar_lightning)
                    RadarMode.RAIN_SNOW -> resources.getString(R.string.wr_title_radar_rain_snow)
                    else -> ""
                }
                // The time is the last value replayed by the mode's flow. If nothing has been
                // replayed, the value is null and becomes an empty string below.
                val time = when (radarViewModel.currentMode) {
                    RadarMode.TYPHOON -> typhoonViewModel.infoFlow.replayCache.lastOrNull()?.let {
                        // A typhoon info with no items falls back to the current clock time.
                        if (it.items.isEmpty()) {
                            System.currentTimeMillis()
                        } else {
                            it.time
                        }
                    }

                    RadarMode.SNOW_COVER -> snowCoverViewModel.layerSetEvents.replayCache.lastOrNull()?.time

                    RadarMode.RAIN -> rainViewModel.run {
                        val index = indexFlow.replayCache.lastOrNull()
                        val forecast = forecastFlow.replayCache.lastOrNull()
                        if (index == null || forecast == null) {
                            null
                        } else {
                            // The slot is offset by the forecast's start index. With startIndex 3
                            // and index 2, slot 5 is used. An index past the end yields null.
                            forecast.slots.getOrNull(forecast.startIndex + index)?.time
                        }
                    }

                    RadarMode.WIND -> windViewModel.run {
                        tileSource()?.timeAt(currentIndex())
                    }

                    RadarMode.LIGHTNING -> lightningViewModel.timeFlow.replayCache.lastOrNull()?.first

                    RadarMode.RAIN_SNOW -> rainSnowViewModel.timeFlow.replayCache.lastOrNull()?.first
                }.let {
                    if (it == null) {
                        ""
                    } else {
                        // The pattern gives unpadded month, day and 24-hour hour, with two-digit
                        // minutes.
                        DateFormat.format("yyyy/M/d H:mm", it).toString()
                    }
                }
                // The formatted time fills the format argument of each mode's footer string.
                footer.text.text = when (radarViewModel.mode) {
                    RadarMode.TYPHOON -> resources.getString(R.string.wr_share_image_footer_text_typhoon, time)
                    RadarMode.SNOW_COVER -> resources.getString(R.string.wr_share_image_footer_text_snow_cover, time)
                    RadarMode.RAIN -> resources.getString(R.string.wr_share_image_footer_text_rain, time)
                    RadarMode.WIND -> resources.getString(R.string.wr_share_image_footer_text_wind, time)
                    RadarMode.LIGHTNING -> resources.getString(R.string.wr_share_image_footer_text_lightning, time)
                    RadarMode.RAIN_SNOW -> resources.getString(R.string.wr_share_image_footer_text_rain_snow, time)
                    else -> ""
                }

                // 台風モードまたは雪のみモードの場合は時刻を非表示にする
                val shouldShowTime = when (radarViewModel.mode) {
                    RadarMode.TYPHOON,
                    RadarMode.SNOW_COVER,
                            -> false

                    else -> when (radarViewModel.mode) {
                        RadarMode.RAIN -> rainViewModel.frameCount()
                        RadarMode.WIND -> windViewModel.windData.value?.timeList?.size ?: 0
                        RadarMode.TYPHOON -> 0
                        RadarMode.LIGHTNING -> lightningViewModel.countFlow.value
                        RadarMode.RAIN_SNOW -> rainSnowViewModel.countFlow.value
                        RadarMode.SNOW_COVER -> 0
                        null -> 0
                    } > 0
                }
                footer.datetimeStatus.visibility = if (shouldShowTime) View.VISIBLE else View.GONE

                // A footer already laid out with no pending request would fire no layout change,
                // so it is drawn here. Translating by the canvas height minus the footer height
                // puts it flush with the bottom edge.
                if (footer.root.isLaidOut && !footer.root.isLayoutRequested) {
                    canvas.save()
                    // 帯がLaidOutされていたらそのまま描画する
                    canvas.translate(0f, (canvas.height - footer.root.height).toFloat())
                    footer.root.draw(canvas)
                    canvas.restore()
                    binding.root.removeView(footer.root)
                    continuation.resume(bitmap)
                } else {
                    // Otherwise drawing waits for the footer's next layout pass.
                    footer.root.addOnLayoutChangeListener(
                        ShareFooterLayoutListener(
                            canvas = canvas,
                            footer = footer,
                            creator = this@ShareImageCreator,
                            continuation = continuation,
                            bitmap = bitmap,
                        )
                    )
                }
            }
        }

        // 前回までの共有画像のキャッシュを削除
        val cacheDir = File(
            activity.externalCacheDir,
            "zoomradar/share/"
        ).also {
            // Clearing the folder before each write leaves only the newest share image in it.
            it.deleteRecursively()
            it.mkdirs()
        }
        val uri = withContext(Dispatchers.IO) {
            runCatching {
                val file = File(cacheDir, "${System.currentTimeMillis()}.jpeg")
                file.outputStream().use {
                    // Compresses at JPEG quality 90 on the IO dispatcher, away from the main
                    // thread.
                    shareImage.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }
                // The authority is the package name plus ".fileprovider", and it must match the
                // provider the app declares.
                FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
            }.getOrNull()
        }
        // runCatching has already turned any IO or FileProvider error into null, which is reported
        // here as a failure.
        return if (uri == null) Result.failure(NullPointerException()) else Result.success(uri)
    }
}
