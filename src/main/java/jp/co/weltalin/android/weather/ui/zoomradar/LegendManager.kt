/*
 * Manages the legend overlay and legend image for the zoom radar screen, using view models scoped
 * to the activity for the radar mode, the wind model and logging. show() opens a new LegendOverlay
 * for the current mode, keeps it in legendOverlay and logs a legend event. The overlay's dismiss
 * listener sets that field back to null. LegendImageUpdater and LegendDismissObserver read these
 * fields to change the image and to close the overlay.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import jp.co.weltalin.android.weather.domain.entity.WindModel
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.mode.WindViewModel

class LegendManager(
    internal val activity: FragmentActivity,
    internal val legendImage: ImageView,
) {
    internal var legendOverlay: LegendOverlay? = null

    private val zoomRadarViewModel: ZoomRadarViewModel by activity.viewModels()
    internal val windViewModel: WindViewModel by activity.viewModels()
    private val activityLogger: ZoomRadarActivityLogger by activity.viewModels()

    /**
     * Stays on the rain legend until LegendImageUpdater assigns the id for another mode.
     */
    internal var legendResId: Int = R.drawable.img_legend_rain_radar

    // Keeps the wind legend in step with the selected wind model while the wind mode is shown.
    internal val settingsListener = Observer<WindModel> {
        if (zoomRadarViewModel.currentMode() == RadarMode.WIND) {
            legendImage.setImageResource(
                when (windViewModel.windModelLiveData.value) {
                    WindModel.MSM -> R.drawable.img_legend_wind_msm_radar
                    else -> R.drawable.img_legend_wind_gsm_radar
                }
            )
        }
    }

    fun show() {
        val overlay = LegendOverlay(activity)
        // Set before show, so a dismissal clears the reference only if it still points to this
        // overlay.
        overlay.onDismissListener = { legendOverlay = null }

        val mode = zoomRadarViewModel.currentMode()
        overlay.show(mode)
        legendOverlay = overlay
        activityLogger.logger.send(ZoomRadarActivityLogger.LEGEND_EVENT)
    }
}
