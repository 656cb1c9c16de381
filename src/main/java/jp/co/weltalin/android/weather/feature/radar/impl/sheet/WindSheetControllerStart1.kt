/*
 * Switches the wind action sheet in and out as the radar mode changes. Leaving wind mode tears the
 * sheet down: playback stops, its root is detached, every collector job is cancelled and the
 * binding is dropped, so the next entry inflates a fresh layout. Entering wind mode sets the sheet
 * height and inflates and wires the layout only when no binding is held. It then attaches the
 * layout and starts collectors that push camera, time, wind, loading and sheet-height state into
 * the views. Every collector's job is added to jobs, and the teardown relies on that list to stop
 * them all.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import databinding.WindSheetBinding
import jp.co.weltalin.storevisit.mesh.entity.SvPoint
import unnamed.GeohashLocation
import java.util.Locale
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.common.extension.collectInLifecycle
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindGraphBackgroundView
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindGraphView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Apply changes in radar mode.
 */
internal suspend fun WindSheetController.handleRadarState(
    radarState: RadarViewModel.RadarState,
) {
    // This check runs before the wind-mode check below, so a state whose previous and current
    // modes are both WIND tears the sheet down and then rebuilds it.
    if (radarState.previousMode == RadarMode.WIND) {
        // If we move out from Wind mode, remove current binding to recreate it when come back.
        binding?.let {
            stopPlayback()
            actionSheet.removeView(it.root)
            // Cancelling alone would leave the dead jobs in the list. Clearing it means the list
            // holds only the collectors started on the next entry.
            jobs.forEach(Job::cancel)
            jobs.clear()
            // Nulling the binding is what sends the next entry into wind mode through the inflate
            // branch.
            binding = null
        }
    }
    if (radarState.mode == RadarMode.WIND) {
        // Called with MIDDLE and all three heights on every entry into wind mode, whether the
        // layout is new or reused.
        onSheetHeightChanged(
            ActionSheetManager.SheetHeight.MIDDLE,
            listOf(
                ActionSheetManager.SheetHeight.SMALL,
                ActionSheetManager.SheetHeight.MIDDLE,
                ActionSheetManager.SheetHeight.LARGE,
            ),
        )

        // This local copy shadows the var property, so the compiler can treat it as non-null after
        // the branch and inside the collector lambdas.
        var binding = binding

        if (binding == null) {
            // attachToRoot is false. The parent here only shapes the layout params, and the view
            // is added later with layoutParams.
            val view = activity.layoutInflater.inflate(
                R.layout.wr_layout_radar_sheet_wind,
                actionSheet,
                false,
            )

            // Every view of the layout is required, checked in layout order
            fun <T : View> requireView(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            // Lookups whose result is not kept still run, so a missing view fails here with its
            // resource name instead of later.
            requireView<View>(R.id.action_sheet_thumb)
            val addressArea = requireView<View>(R.id.address_area)
            val addressError = requireView<View>(R.id.address_error)
            val addressIcon = requireView<ImageView>(R.id.address_icon)
            val addressText = requireView<TextView>(R.id.address_text)
            val autoPlayStop = requireView<ImageView>(R.id.auto_play_stop)
            requireView<Guideline>(R.id.center)
            requireView<View>(R.id.fade_end)
            requireView<View>(R.id.fade_start)
            val forecastError = requireView<View>(R.id.forecast_error)
            val forecastText = requireView<TextView>(R.id.forecast_text)
            requireView<Space>(R.id.forecast_text_center)
            val goDetail = requireView<ImageView>(R.id.go_detail)
            val graphBackground = requireView<WindGraphBackgroundView>(R.id.graph_background)
            val graphIndicator = requireView<ImageView>(R.id.graph_indicator)
            val reloadButton = requireView<ImageView>(R.id.reload_button)
            val timeForTalkback = requireView<View>(R.id.time_for_talkback)
            requireView<View>(R.id.time_indicator)
            val timeLabelColon = requireView<TextView>(R.id.time_label_colon)
            val timeLabelDate = requireView<TextView>(R.id.time_label_date)
            val timeLabelDayOfWeek = requireView<TextView>(R.id.time_label_day_of_week)
            val timeLabelHour = requireView<TextView>(R.id.time_label_hour)
            val timeLabelMinute = requireView<TextView>(R.id.time_label_minute)
            val timeLabelState = requireView<TextView>(R.id.time_label_state)
            val timeRuler = requireView<TimeRulerView>(R.id.time_ruler)
            val timeSeek = requireView<TimeSeekScrollView>(R.id.time_seek)
            val windDescription = requireView<TextView>(R.id.wind_description)
            val windDirection = requireView<TextView>(R.id.wind_direction)
            val windGraph = requireView<WindGraphView>(R.id.wind_graph)
            val windSpeed = requireView<TextView>(R.id.wind_speed)
            val windSpeedForTalkback = requireView<View>(R.id.wind_speed_for_talkback)
            val windSpeedUnit = requireView<TextView>(R.id.wind_speed_unit)

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            binding = WindSheetBinding(
                root = view as ConstraintLayout,
                addressArea = addressArea,
                addressError = addressError,
                addressIcon = addressIcon,
                addressText = addressText,
                autoPlayStop = autoPlayStop,
                forecastError = forecastError,
                forecastText = forecastText,
                goDetail = goDetail,
                graphBackground = graphBackground,
                graphIndicator = graphIndicator,
                reloadButton = reloadButton,
                timeForTalkback = timeForTalkback,
                timeLabelColon = timeLabelColon,
                timeLabelDate = timeLabelDate,
                timeLabelDayOfWeek = timeLabelDayOfWeek,
                timeLabelHour = timeLabelHour,
                timeLabelMinute = timeLabelMinute,
                timeLabelState = timeLabelState,
                timeRuler = timeRuler,
                timeSeek = timeSeek,
                windDescription = windDescription,
                windDirection = windDirection,
                windGraph = windGraph,
                windSpeed = windSpeed,
                windSpeedForTalkback = windSpeedForTalkback,
                windSpeedUnit = windSpeedUnit,
            )
            // Storing the binding on the controller is what lets a later entry reuse this layout
            // instead of inflating it again.
            this.binding = binding
            // Setup runs only for a freshly inflated layout. A reused binding keeps the setup it
            // was given earlier.
            setUpSheetView(binding)
        }

        // The root is attached on every entry, because leaving wind mode detaches it.
        actionSheet.addView(binding.root, layoutParams)
        // The time seek is reset to offset 0 each time the sheet is shown.
        binding.timeSeek.scrollToOffset(0)
        jobs += radarViewModel.cameraStateFlow.collectInLifecycle(activity) { cameraState ->
            val viewModel = windViewModel
            val center = cameraState.center
            val lastCenter = viewModel.lastCenter
            // The center is recorded before the check, so each emission compares against the one
            // before it, even while updates are disabled.
            viewModel.lastCenter = center
            // Update only when the center has moved into another area
            if (lastCenter == null ||
                GeohashLocation(SvPoint(lastCenter.latitude(), lastCenter.longitude())).hash != GeohashLocation(SvPoint(center.latitude(), center.longitude())).hash
            ) {
                // While updates are disabled, moves are still recorded above. Enabling updates
                // again therefore fetches nothing until the camera enters yet another geohash
                // cell.
                if (viewModel.isUpdateEnabled) {
                    viewModel.updateLocation(center)
                }
            }
            val logger = radarLogger
            val zoom = cameraState.zoom
            // This event is sent on every camera emission while the logger is in wind mode, not
            // only when the area changes.
            if (logger.mode == RadarMode.WIND) {
                // The zoom is formatted to one decimal with Locale.JAPAN, so 12.34 is sent as
                // "12.3" whatever the device locale.
                logger.ult.sendEvent(mapOf("zoom" to String.format(Locale.JAPAN, "%.1f", zoom)), "map_wind")
            }
        }
        // Keeps the logger's windowCenter in step with every map time emission.
        jobs += radarViewModel.mapTime.collectInLifecycle(activity) { time ->
            radarLogger.windowCenter = time
        }
        // distinctUntilChanged skips equal consecutive values, so the text and content description
        // are set only when the speed actually changes.
        jobs += windViewModel.speedFlow.distinctUntilChanged().collectInLifecycle(activity) { speed ->
            binding.windSpeed.text = speed.speedText
            binding.windSpeedForTalkback.contentDescription = speed.talkbackText
        }
        jobs += windViewModel.directionFlow.distinctUntilChanged().collectInLifecycle(activity) { direction ->
            binding.windDirection.setText(direction.direction)
            binding.windDescription.setText(direction.description)
        }
        // The graph and its background both take their night windows from the same emission, which
        // keeps them aligned.
        jobs += windViewModel.graphFlow.distinctUntilChanged().collectInLifecycle(activity) { graphData ->
            binding.windGraph.setWindData(graphData.windSpeeds)
            binding.graphBackground.setData(graphData.hours, graphData.nightWindows)
            // The background doesn't scroll with the seek: the graph draws the day lines.
            binding.windGraph.gridLines = graphData.nightWindows
        }
        jobs += windViewModel.stateFlow.collectInLifecycle(activity) { state ->
            binding.addressText.text = state.addressName
            // The address error shows when the name is null or empty, and the text view receives
            // that same value.
            binding.addressError.isVisible = state.addressName.isNullOrEmpty()
            // The stop button is gone when focusIndex is -1 and shown for any other index.
            binding.autoPlayStop.isGone = state.focusIndex == -1
        }
        jobs += windViewModel.windowFlow.distinctUntilChanged().collectInLifecycle(activity) { window ->
            binding.timeSeek.updateWindow(window)
        }
        // Ticks and sheet time are handled by binder objects that are given this controller, not
        // the local binding.
        jobs += windTicks.collectInLifecycle(activity, WindSheetTicksBinder(this)::invoke)
        jobs += windViewModel.sheetTimeFlow.collectInLifecycle(activity, WindSheetDateTimeBinder(this)::invoke)
        // The reload button is hidden while loading and shown otherwise.
        jobs += windViewModel.loadingFlow.collectInLifecycle(activity) { isLoading ->
            binding.reloadButton.isGone = isLoading
        }
        // Any height other than SMALL counts as expanded. The ruler then turns invisible but keeps
        // its space, while the graph, background and indicator show. At SMALL those three graph
        // views are gone entirely.
        jobs += sheetFlow.collectInLifecycle(activity) { sheetHeight ->
            val isExpanding = sheetHeight != ActionSheetManager.SheetHeight.SMALL
            binding.timeRuler.isInvisible = isExpanding
            binding.windGraph.isGone = !isExpanding
            binding.graphBackground.isGone = !isExpanding
            binding.graphIndicator.isGone = !isExpanding
        }
        // Runs alongside the stateFlow collector, which also sets this button's visibility.
        jobs += uiFlow.collectInLifecycle(activity) { uiState ->
            uiState.applyTo(binding.autoPlayStop)
        }
    }
}
