/*
 * Builds share text for the current radar mode, then shares it either as plain text or with a
 * rendered map image through a dialog. For rain, rain/snow and lightning, the text ends with a
 * link built from the latest camera state and the selected forecast slot's time key. Typhoon links
 * use the typhoon id and an "ot" timestamp. Every value comes from the last replayed emission of
 * the radar view model's flows or of mode view models taken from the activity's ViewModelStore, so
 * the share reflects whatever those flows last emitted.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.mapbox.maps.CameraState
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManager
import jp.co.weltalin.android.weather.feature.radar.impl.mode.LightningViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RainSnowViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RainViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.TyphoonViewModel
import databinding.ActivityBinding
import java.util.Locale
import kotlin.math.min

internal object ShareRadar {
    /**
     * Wind and snow cover have no lead sentence, so their share text stays empty and they are only
     * shared as an image.
     */
    private fun getShareText(context: Context, mode: RadarMode): String {
        return when (mode) {
            RadarMode.RAIN -> context.getString(R.string.wr_share_text_radar_rain)
            RadarMode.RAIN_SNOW -> context.getString(R.string.wr_share_text_radar_rain_snow)
            RadarMode.TYPHOON -> context.getString(R.string.wr_share_text_radar_typhoon_info)
            RadarMode.LIGHTNING -> context.getString(R.string.wr_share_text_radar_lightning)
            RadarMode.WIND, RadarMode.SNOW_COVER -> ""
        }
    }

    /**
     * The link is chosen from currentMode, but the text-only typhoon branch below checks
     * selectedMode, so the two are read separately.
     */
    suspend fun share(context: FragmentActivity, viewModel: RadarViewModel, activityBinding: ActivityBinding, mapboxManager: MapboxManager, isShareInfoPage: Boolean) {
        val radarMode = viewModel.currentMode
        val shareText = when (radarMode) {
            RadarMode.RAIN -> getShareText(context, radarMode) + ' ' + run {
                // The last replayed value is read without suspending; it is null until the camera
                // flow has emitted, and then the bare page link is shared.
                val cameraState = viewModel.cameraStateFlow.replayCache.lastOrNull()
                if (cameraState == null) {
                    "https://radar.example/weather/zoomradar/"
                } else {
                    // Using the activity's store returns the instance shared with activity-scoped
                    // screens, or creates a new one if none exists yet.
                    val rainViewModel = ViewModelProvider(context.viewModelStore, context.defaultViewModelProviderFactory, context.defaultViewModelCreationExtras)[RainViewModel::class.java]
                    val rainForecast = rainViewModel.forecastFlow.replayCache.lastOrNull()
                    if (rainForecast == null) {
                        "https://radar.example/weather/zoomradar/"
                    } else {
                        // The slot index is startIndex plus offset(), e.g. 6 + 2 = 8; with only 8
                        // slots getOrNull returns null and the link omits the t parameter.
                        val forecastSlot = rainForecast.slots.getOrNull(rainForecast.startIndex + rainViewModel.offset())
                        buildShareUrl("https://radar.example/weather/zoomradar/", cameraState, timeKey = forecastSlot?.timeKey)
                    }
                }
            }
            RadarMode.RAIN_SNOW -> getShareText(context, radarMode) + ' ' + run {
                val cameraState = viewModel.cameraStateFlow.replayCache.lastOrNull()
                if (cameraState == null) {
                    "https://radar.example/weather/zoomradar/rainsnow/"
                } else {
                    val rainSnowViewModel = ViewModelProvider(context.viewModelStore, context.defaultViewModelProviderFactory, context.defaultViewModelCreationExtras)[RainSnowViewModel::class.java]
                    val rainSnowInfo = rainSnowViewModel.infoFlow.replayCache.lastOrNull()
                    if (rainSnowInfo == null) {
                        "https://radar.example/weather/zoomradar/rainsnow/"
                    } else {
                        // Same lookup as rain, but the offset comes from the selected index state
                        // instead of offset().
                        val slot = rainSnowInfo.slots.getOrNull(rainSnowInfo.startIndex + rainSnowViewModel.selectedIndex.value)
                        buildShareUrl("https://radar.example/weather/zoomradar/rainsnow/", cameraState, timeKey = slot?.timeKey)
                    }
                }
            }
            RadarMode.LIGHTNING -> getShareText(context, radarMode) + ' ' + run {
                val cameraState = viewModel.cameraStateFlow.replayCache.lastOrNull()
                if (cameraState == null) {
                    "https://radar.example/weather/zoomradar/lightning/"
                } else {
                    val lightningViewModel = ViewModelProvider(context.viewModelStore, context.defaultViewModelProviderFactory, context.defaultViewModelCreationExtras)[LightningViewModel::class.java]
                    val lightningInfo = lightningViewModel.infoFlow.replayCache.lastOrNull()
                    if (lightningInfo == null) {
                        "https://radar.example/weather/zoomradar/lightning/"
                    } else {
                        val slot = lightningInfo.slots.getOrNull(lightningInfo.startIndex + lightningViewModel.selectedIndex.value)
                        buildShareUrl("https://radar.example/weather/zoomradar/lightning/", cameraState, timeKey = slot?.timeKey)
                    }
                }
            }
            RadarMode.WIND, RadarMode.SNOW_COVER -> ""
            RadarMode.TYPHOON -> getShareText(context, radarMode) + ' ' + run {
                val typhoonViewModel = ViewModelProvider(context.viewModelStore, context.defaultViewModelProviderFactory, context.defaultViewModelCreationExtras)[TyphoonViewModel::class.java]
                val id = typhoonViewModel.typhoonId
                val url = if (id.isEmpty()) {
                    "https://typhoon.example/weather/jp/typhoon/"
                } else {
                    // Locale.JAPAN keeps formatting independent of the device locale.
                    String.format(Locale.JAPAN, "https://typhoon.example/weather/jp/typhoon/%s.html", id)
                }
                // With no emitted info the time is null; an empty item list gives the current
                // time, which the next check discards anyway.
                val time = when (val info = typhoonViewModel.infoFlow.replayCache.lastOrNull()) {
                    null -> null
                    else -> {
                        if (info.items.isEmpty()) System.currentTimeMillis() else info.time
                    }
                }
                // The link gets an "ot" parameter only when info exists and has at least one item;
                // otherwise the plain page link is used.
                if (time == null || typhoonViewModel.infoFlow.replayCache.lastOrNull()?.items.isNullOrEmpty()) {
                    url
                } else {
                    // The time in milliseconds is formatted in the device's default time zone as a
                    // 14-digit year-to-second string.
                    Uri.parse(url).buildUpon().appendQueryParameter("ot", DateFormat.format("yyyyMMddHHmmss", time).toString()).build().toString()
                }
            }
        }

        // The typhoon info page is shared as text only, without an image
        if (viewModel.selectedMode == RadarMode.TYPHOON && isShareInfoPage) {
            // The system chooser receives the text only, and returning here skips image creation
            // entirely.
            ShareCompat.IntentBuilder(context).apply {
                intent.putExtra(Intent.EXTRA_TEXT, shareText as CharSequence)
                intent.type = "text/plain"
            }.startChooser()
            return
        }

        // On success the image URI is used; on failure a toast is shown first.
        val uri = ShareImageCreator(context, activityBinding).createShareImageUri(mapboxManager).fold(
            onSuccess = { it },
            onFailure = {
                Toast.makeText(context, context.resources.getText(R.string.wr_toast_create_share_image_failed), Toast.LENGTH_LONG).show()
                if (radarMode == RadarMode.SNOW_COVER || radarMode == RadarMode.WIND) {
                    // Wind and snow cover have empty text, so nothing is shared: the null URI
                    // skips the dialog below.
                    null
                } else {
                    // Other modes fall back to a text-only share of the link.
                    ShareCompat.IntentBuilder(context).apply {
                        intent.putExtra(Intent.EXTRA_TEXT, shareText as CharSequence)
                        intent.type = "text/plain"
                    }.startChooser()
                    // fold is inline, so this return leaves share itself and skips the dialog.
                    return
                }
            }
        )

        if (uri != null) {
            // Showing a fragment after the state is saved would throw, and the tag check stops
            // repeated taps from stacking a second dialog.
            if (!context.supportFragmentManager.isStateSaved && context.supportFragmentManager.findFragmentByTag("ShareRadarDialog") == null) {
                ShareRadarDialog().apply {
                    // The URI is passed as a string because the bundle carries it under these keys
                    // for the dialog to read.
                    arguments = bundleOf(
                        "IMAGE_URI" to uri.toString(),
                        "RADAR_MODE_NAME" to radarMode.name,
                        "SHARE_TEXT" to shareText,
                    )
                }.show(context.supportFragmentManager, "ShareRadarDialog")
            }
        }

    }

    /**
     * Latitude and longitude are rounded to three decimals and zoom to one, capped at 12: center
     * 35.68123, 139.76712 at zoom 14.3 gives lat=35.681, lon=139.767, z=12.0. The t parameter is
     * added only when a time key exists.
     */
    private fun buildShareUrl(url: String, cameraState: CameraState, timeKey: String?): String {
        return Uri.parse(url).buildUpon().apply {
            val locale = Locale.JAPAN
            appendQueryParameter("lat", String.format(locale, "%.3f", cameraState.center.latitude()))
            appendQueryParameter("lon", String.format(locale, "%.3f", cameraState.center.longitude()))
            appendQueryParameter("z", String.format(locale, "%.1f", min(cameraState.zoom, 12.0)))
            timeKey?.let { appendQueryParameter("t", it) }
        }.build().toString()
    }
}
