/*
 * Builds what the zoom radar screen shares: a caption plus a web link that carries the current map
 * center, zoom and selected frame time. It then either opens a text chooser or renders a map image
 * and passes it to a share dialog. share reads the radar mode and camera state from
 * ZoomRadarViewModel, and takes the per-mode view model from the activity to find the selected
 * frame. getShareText supplies the localized caption and buildShareUrl appends the map position as
 * query parameters. Image creation runs asynchronously, and both its result and its failure are
 * handled on the main thread.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.share

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.mapbox.maps.CameraState
import databinding.ActionSheetBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.MapboxManager
import jp.co.weltalin.android.weather.ui.zoomradar.mode.LightningViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RainSnowViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RainViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.TyphoonViewModel
import jp.co.weltalin.android.weather.util.extension.disposeOnDestroy
import kotlin.collections.getOrNull
import java.util.Locale

object ShareRadar {
    /**
     * The share text is computed first so that the text-only chooser, the dialog and the failure
     * fallback can all reuse it; shareImage together with the share mode decides whether image
     * creation is skipped.
     */
    fun share(activity: FragmentActivity, viewModel: ZoomRadarViewModel, binding: ActionSheetBinding, manager: MapboxManager, shareImage: Boolean) {
        val mode = viewModel.mode
        val cameraStateLiveData = viewModel.cameraStateLiveData

        val shareText = when (mode) {
            RadarMode.RAIN -> {
                val shareText = getShareText(activity, mode)
                val cameraState = cameraStateLiveData.value
                val url = if (cameraState != null) {
                    // The view model is requested from the activity scope, so it is the same
                    // instance the rain layer UI uses and holds the currently selected frame.
                    val modelRain: RainViewModel = activity.viewModels<RainViewModel>().value
                    val layerSet = modelRain.layerSetLiveData.value
                    if (layerSet != null) {
                        // The shown frame is offset from the layer set's current index; for
                        // example currentIndex 3 and timeOffset 2 select item 5, and if the list
                        // holds only five items getOrNull yields null, so the link is built
                        // without a time.
                        val item = layerSet.items.getOrNull(layerSet.currentIndex + modelRain.timeOffset)
                        buildShareUrl("https://weather.weltalin.co.jp/weather/zoomradar/", cameraState, item?.time)
                    } else {
                        "https://weather.weltalin.co.jp/weather/zoomradar/"
                    }
                } else {
                    "https://weather.weltalin.co.jp/weather/zoomradar/"
                }
                "$shareText $url"
            }

            RadarMode.TYPHOON -> {
                val shareText = getShareText(activity, mode)
                // An empty typhoon query links to the general typhoon page; otherwise the query is
                // inserted as the page name with an .html suffix.
                val url = activity.viewModels<TyphoonViewModel>().value.query.let {
                    if (it.isEmpty()) {
                        "https://typhoon.weltalin.co.jp/weather/jp/typhoon/"
                    } else {
                        String.format("https://typhoon.weltalin.co.jp/weather/jp/typhoon/%s.html", it)
                    }
                }
                "$shareText $url"
            }

            // These modes get no caption or link here, so their share text is empty and only the
            // image dialog carries content.
            RadarMode.WIND,
            RadarMode.SNOW_COVER -> ""

            RadarMode.LIGHTNING -> {
                val shareText = getShareText(activity, mode)
                val cameraState = cameraStateLiveData.value
                val url = if (cameraState != null) {
                    val modelLightning = activity.viewModels<LightningViewModel>().value
                    val layerSet = modelLightning.layerSetSubject.value
                    if (layerSet != null) {
                        // Unlike rain, the frame is looked up through getItem with the sheet
                        // offset; a null item again leaves the time out of the link.
                        val item = layerSet.getItem(modelLightning.getSheetOffset())
                        buildShareUrl(
                            "https://weather.weltalin.co.jp/weather/zoomradar/lightning/",
                            cameraState, item?.time
                        )
                    } else {
                        "https://weather.weltalin.co.jp/weather/zoomradar/lightning/"
                    }
                } else {
                    "https://weather.weltalin.co.jp/weather/zoomradar/lightning/"
                }
                "$shareText $url"
            }

            RadarMode.RAIN_SNOW -> {
                val shareText = getShareText(activity, mode)
                val cameraState = cameraStateLiveData.value
                val url = if (cameraState != null) {
                    val modelRainSnow = activity.viewModels<RainSnowViewModel>().value
                    val layerSet = modelRainSnow.layerSetSubject.value
                    if (layerSet != null) {
                        val item = layerSet.getItem(modelRainSnow.getSheetOffset())
                        buildShareUrl(
                            "https://weather.weltalin.co.jp/weather/zoomradar/rainsnow/",
                            cameraState, item?.time
                        )
                    } else {
                        "https://weather.weltalin.co.jp/weather/zoomradar/rainsnow/"
                    }
                } else {
                    "https://weather.weltalin.co.jp/weather/zoomradar/rainsnow/"
                }
                "$shareText $url"
            }
        }
        // The text-only branch is chosen from shareMode, a separate property from mode, which
        // picked the text above.
        val isTyphoon = viewModel.shareMode == RadarMode.TYPHOON

        // Typhoon mode shares the text only, without a map image
        if (isTyphoon && shareImage) {
            ShareCompat.IntentBuilder(activity)
                .setText(shareText)
                .setType("text/plain")
                .startChooser()
            return
        }

        // Observing on the main thread is needed because the dialog transaction and the Toast
        // below must run on the UI thread.
        val disposable = ShareImageCreator(activity, binding)
            .createShareImageUri()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { uri ->
                    activity.run {
                        val fragmentManager = supportFragmentManager
                        if (fragmentManager.L()) {
                            return@run
                        }
                        // Looking up the dialog by its class-name tag keeps a second dialog from
                        // opening when sharing is triggered again while one is already showing.
                        if (fragmentManager.findFragmentByTag(ShareRadarDialog::class.java.simpleName) == null) {
                            val dialog = ShareRadarDialog()
                            // The dialog receives the image as a URI string, plus the mode name
                            // and share text, under these keys; it must read them back with the
                            // same names.
                            dialog.arguments = bundleOf(
                                Pair("IMAGE_URI", uri.toString()),
                                Pair("RADAR_MODE_NAME", mode.name),
                                Pair("SHARE_TEXT", shareText)
                            )
                            dialog.show(fragmentManager, ShareRadarDialog::class.java.simpleName)
                        }
                    }
                },
                {
                    // On failure the user is first told the image could not be made, and text-only
                    // sharing is offered afterwards.
                    Toast.makeText(
                        activity,
                        activity.resources.getText(R.string.toast_create_share_image_failed),
                        Toast.LENGTH_LONG
                    ).show()
                    // No text-only fallback for modes without share text
                    if (mode == RadarMode.SNOW_COVER || mode == RadarMode.WIND) {
                        return@subscribe
                    }

                    ShareCompat.IntentBuilder(activity)
                        .setText(shareText)
                        .setType("text/plain")
                        .startChooser()
                }
            )
        // Registers the subscription with the activity through disposeOnDestroy; nothing else here
        // keeps a reference to it.
        activity.disposeOnDestroy(disposable)
    }

    /**
     * The when is exhaustive over RadarMode, so any new mode must be given a caption here; WIND
     * and SNOW_COVER have strings, although share gives them empty text.
     */
    fun getShareText(context: Context, mode: RadarMode): String {
        return when (mode) {
            RadarMode.RAIN -> context.getString(R.string.share_text_radar_rain)
            RadarMode.TYPHOON -> context.getString(R.string.share_text_radar_typhoon)
            RadarMode.WIND -> context.getString(R.string.share_text_radar_wind)
            RadarMode.LIGHTNING -> context.getString(R.string.share_text_radar_lightning)
            RadarMode.RAIN_SNOW -> context.getString(R.string.share_text_radar_rain_snow)
            RadarMode.SNOW_COVER -> context.getString(R.string.share_text_radar_snow_cover)
        }
    }

    /**
     * Appends lat and lon with three decimals and the zoom with one, using Locale.US so the
     * decimal separator is a dot on every device; for example center 35.68123, 139.76701 at zoom
     * 14.3 gives lat=35.681, lon=139.767, z=12.0.
     */
    fun buildShareUrl(baseUrl: String, cameraState: CameraState, time: String?): String {
        val builder = Uri.parse(baseUrl)
            .buildUpon()
            .appendQueryParameter(
                "lat", String.format(Locale.US, "%.3f", cameraState.center.latitude())
            )
            .appendQueryParameter(
                "lon", String.format(Locale.US, "%.3f", cameraState.center.longitude())
            )
        // Zoom level in the shared URL is capped at 12
        val z = cameraState.zoom.run {
            // A zoom at or below 12 passes through unchanged, so 9.46 becomes z=9.5.
            if (this > 12.0) {
                12.0
            } else {
                this
            }
        }
        builder.appendQueryParameter("z", String.format(Locale.US, "%.1f", z))
        // A null time, as when no frame was found, leaves out the t parameter, and the link then
        // carries only position and zoom.
        if (time != null) {
            builder.appendQueryParameter("t", time)
        }
        return builder.build().toString()
    }
}
