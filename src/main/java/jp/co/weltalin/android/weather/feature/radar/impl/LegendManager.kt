/*
 * Holds the shared state of the radar legend: the host activity and legend image, view models and
 * a logger resolved lazily from the activity's store, the open overlay, the job that follows wind
 * model changes, and the drawable id on show. RegisterModeCollector and ModeChangedCollector read
 * and update this state, and ClearOverlayAction resets the overlay.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel
import kotlinx.coroutines.Job

internal class LegendManager(val activity: FragmentActivity, val legendImage: ImageView) {
    /**
     * Nothing is created until value is first read; the instance then comes from the activity's
     * view model store.
     */
    val radarViewModel: ViewModelLazy<RadarViewModel> = ViewModelLazy(RadarViewModel::class, { activity.viewModelStore }, { activity.defaultViewModelProviderFactory }, { activity.defaultViewModelCreationExtras })
    val windViewModel: ViewModelLazy<WindViewModel> = ViewModelLazy(WindViewModel::class, { activity.viewModelStore }, { activity.defaultViewModelProviderFactory }, { activity.defaultViewModelCreationExtras })
    val radarLogger: ViewModelLazy<RadarLogger> = ViewModelLazy(RadarLogger::class, { activity.viewModelStore }, { activity.defaultViewModelProviderFactory }, { activity.defaultViewModelCreationExtras })
    var overlay: LegendOverlay? = null
    /**
     * At most one wind model collection is meant to run; RegisterModeCollector cancels this before
     * replacing or clearing it.
     */
    var modeJob: Job? = null
    /**
     * Starts at the rain legend, and ModeChangedCollector compares against it to skip setting an
     * image already shown.
     */
    var legendResId: Int = R.drawable.wr_img_legend_rain_radar
}
