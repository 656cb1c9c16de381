/*
 * Renders a radar snapshot sized to the ad view and stores it as a preview bitmap. It then records
 * the region, layer, theme, size, time and dark mode in the loader's radarState and feeds those,
 * as serialized preferences, into a widget preview render whose flow it collects. The view must be
 * laid out before it is measured, so the job and layout waits come first. A null render ends the
 * call early, leaving radarState unchanged.
 */
package unnamed

import android.graphics.Bitmap
import java.util.Collections
import kotlinx.coroutines.CoroutineScope

class RadarPreviewLoader(
    private val rainSheetJob: RainSheetJob,
    private val adViewLoader: AdViewLoader,
    private val flagSource: FlagSource,
    private val latitude: Double,
    private val longitude: Double,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val advertisementView = adViewLoader.adView
        val weatherContext = adViewLoader.context

        // Waiting for rainSheetJob and then for layout ensures width and height are measured
        // values, not zero.
        rainSheetJob.join()
        advertisementView.awaitLayout()

        val isDarkModeTemp = flagSource.theme.isDarkMode(weatherContext)

        val deviceDensityTemp = weatherContext.resources.displayMetrics.density
        val snapshotScaleTemp = weatherContext.previewScale()

        // Pixels divided by density give dp, and scaling then truncates them. For example, 1080 px
        // at density 3.0 with scale 0.5 gives 180.
        val totalWidthDpTemp = ((advertisementView.width / deviceDensityTemp) * snapshotScaleTemp).toInt()
        val totalHeightDpTemp = ((advertisementView.height / deviceDensityTemp) * snapshotScaleTemp).toInt()

        val backgroundTextService = adViewLoader.createAdView(isDarkModeTemp)

        // If rendering yields no bitmap, nothing is stored and radarState keeps its earlier
        // values.
        val rawImg: Bitmap = backgroundTextService.render(
            totalWidthDpTemp,
            totalHeightDpTemp,
            flagSource.layer,
            GeoPoint(latitude, longitude),
            160.0f * snapshotScaleTemp,
            0.0f,
        ) ?: return

        val newSize = adViewLoader.previewSize.value
        BitmapStore.store(weatherContext, newSize, 0, rawImg)

        val rs = adViewLoader.radarState
        val env = flagSource.region

        rs.regionId = env.id
        rs.regionName = env.name
        rs.layer = flagSource.layer
        rs.theme = flagSource.theme
        // Only the scaled dp size computed above is recorded, as a single entry.
        rs.imageSizes = Collections.singletonList(ImageSize(totalWidthDpTemp, totalHeightDpTemp))
        rs.time = DateUtil.toRadarTime(DateUtil.now(Timestamp))
        rs.isDarkMode = isDarkModeTemp

        val widgetInstance = RadarWidgetState()
        val idPreview = adViewLoader.previewId

        val currentRect = advertisementView.windowPosition()

        val currentBounds = SelectionPointerData(currentRect)

        val prefs = Defaults.newPreferences()

        // The state is written into fresh preferences, so nothing left from an earlier preview
        // carries over.
        WeatherStateCodec.write(rs, prefs)

        // collect suspends until the preview flow completes, so invoke returns only after every
        // emitted event has reached EventHandler.
        widgetInstance.renderPreview(weatherContext, idPreview, null, Collections.singletonList(currentBounds), prefs)
            .collect(EventHandler(adViewLoader, 7))
    }
}
