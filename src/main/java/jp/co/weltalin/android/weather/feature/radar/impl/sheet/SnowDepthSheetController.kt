package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import databinding.ActivityBinding
import databinding.SnowDepthSheetBinding
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.common.extension.collectInLifecycle
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.SnowDepthViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTickFactory
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTicks
import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The snow-depth mode's sheet: the time of the frame selected and a time seek over the snow-depth
 * frames, whose offset the map shows. The sheet's observers read its views and view models here.
 */
internal class SnowDepthSheetController(
    val activity: FragmentActivity,
    activityBinding: ActivityBinding,
    motionData: Flow<ActionSheetManager.MotionData>,
    private val sheetHeightCallback: (ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>) -> Unit,
) {
    private val radarViewModel: RadarViewModel by activity.viewModels()
    private val snowDepthViewModel: SnowDepthViewModel by activity.viewModels()
    private val loggerViewModel: RadarLogger by activity.viewModels()

    fun radarViewModel() = radarViewModel

    fun snowDepthViewModel() = snowDepthViewModel

    val container: InterceptableFrameLayout = activityBinding.actionSheet
    val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    val tickFactory = TimeRulerTickFactory(activity)
    val datePattern: String = activity.getString(R.string.wr_radar_map_date_format)
    val descriptionPattern: String = activity.getString(R.string.wr_description_format_date_time)

    var binding: SnowDepthSheetBinding? = null

    /** The sheet's motion, as its motion observer reads it: the height it rests at (no drag: drag state 0) and the way to the next. */
    val actionSheetState: Flow<ActionSheetManager.ActionSheetState> = motionData.map { MotionDataMapper()(it.phase, 0 to it.progress) }

    // The sizes the motion moves between, from the small to the middle height and from the middle to the large one:
    // the seek area's height, the graph's bottom margin, the time's, date's and weekday's text sizes and margins,
    // where the colon and reload button go and the forecast line's scale (the rain sheet's sizes).
    private val resources = activity.resources
    val sheetSmallHeight = resources.getDimension(R.dimen.wr_radar_rain_seek_area_height_small)
    val sheetMiddleHeight = resources.getDimension(R.dimen.wr_radar_rain_seek_area_height_middle)
    val sheetLargeHeight = resources.getDimension(R.dimen.wr_radar_rain_seek_area_height_large)
    val graphBottomMarginStart = resources.getDimension(R.dimen.wr_radar_rain_graph_margin_bottom_middle)
    val graphBottomMarginEnd = resources.getDimension(R.dimen.wr_radar_rain_graph_margin_bottom_large)
    val smallTextSizeStart = resources.getDimension(R.dimen.wr_radar_time_text_size_middle)
    val smallTextSizeEnd = resources.getDimension(R.dimen.wr_radar_time_text_size_large)
    val textMarginStart = resources.getDimension(R.dimen.wr_radar_time_margin_middle)
    val textMarginEnd = resources.getDimension(R.dimen.wr_radar_time_margin_large)
    val timeTextSizeStart = resources.getDimension(R.dimen.wr_radar_date_text_size_middle)
    val timeTextSizeEnd = resources.getDimension(R.dimen.wr_radar_date_text_size_large)
    val dayTextSizeStart = resources.getDimension(R.dimen.wr_radar_state_text_size_middle)
    val dayTextSizeEnd = resources.getDimension(R.dimen.wr_radar_state_text_size_large)
    val timeRulerInsetStart = resources.getDimension(R.dimen.wr_radar_date_start_from_center)
    val timeRulerInsetEnd = resources.getDimension(R.dimen.wr_radar_date_margin_start)
    val keyWidthCollapsed = resources.getDimension(R.dimen.wr_radar_forecast_text_size_middle)
    val keyWidthExpanded = resources.getDimension(R.dimen.wr_radar_forecast_text_size_large)
    val trailingGap = resources.getDimension(R.dimen.wr_radar_reload_margin_start_middle)
    val dayInsetEnd = resources.getDimension(R.dimen.wr_radar_reload_button_width)
    val dayInsetStart = resources.getDimension(R.dimen.wr_radar_reload_margin_end_large)
    val jobs = ArrayList<Job>()
    private var playing = false

    /** The ruler's ticks over the snow-depth frames the map shows, made as the other sheets make them. */
    val timeRulerTicks: Flow<TimeRulerTicks?> = radarViewModel.snowDepthFrames.map { frames ->
        frames?.let {
            TimeRulerTicks(it.startIndex, TimeRulerTickFactory.markHours(it.frames.mapIndexed { index, frame ->
                tickFactory.createTick(
                    TimeRulerTickFactory.tickPosition(it.startIndex, index, frame.time),
                    tickFactory.tickLabel(it.startIndex, index, frame.time),
                )
            }, it.startIndex))
        }
    }

    fun updateSheetHeight(height: ActionSheetManager.SheetHeight, heights: List<ActionSheetManager.SheetHeight>) =
        sheetHeightCallback(height, heights)

    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            binding?.also {
                // One frame a step; playback stops past the last frame.
                val progress = snowDepthViewModel.currentOffset() + 1
                it.timeSeek.scrollToOffset(progress, true)
                if (progress !in it.timeSeek.offsetRange) {
                    stopAutoPlay()
                } else {
                    it.root.postDelayed(this, AUTO_PLAY_INTERVAL_MILLIS)
                }
            }
        }
    }

    private fun stopAutoPlay() {
        binding?.run {
            root.removeCallbacks(autoPlayRunnable)
            autoPlayStop.setImageResource(R.drawable.wr_ic_play)
            autoPlayStop.contentDescription = activity.getString(R.string.wr_description_action_sheet_play)
            playing = false
        }
    }

    private fun togglePlay(b: SnowDepthSheetBinding) {
        if (playing) {
            stopAutoPlay()
        } else {
            b.root.postDelayed(autoPlayRunnable, AUTO_PLAY_INTERVAL_MILLIS)
            b.autoPlayStop.setImageResource(R.drawable.wr_ic_stop)
            b.autoPlayStop.contentDescription = activity.getString(R.string.wr_description_action_sheet_stop)
            playing = true
        }
    }

    /** Tears the sheet down when leaving snow-depth mode and builds it when entering. */
    fun handleRadarState(state: RadarViewModel.RadarState) {
        if (state.previousMode == RadarMode.SNOW_DEPTH) {
            binding?.also {
                stopAutoPlay()
                container.removeView(it.root)
                jobs.forEach { job -> job.cancel() }
                jobs.clear()
                binding = null
            }
        }
        if (state.mode == RadarMode.SNOW_DEPTH) {
            updateSheetHeight(
                ActionSheetManager.SheetHeight.MIDDLE,
                listOf(ActionSheetManager.SheetHeight.SMALL, ActionSheetManager.SheetHeight.MIDDLE, ActionSheetManager.SheetHeight.LARGE),
            )
            val b = binding ?: SnowDepthSheetBinding.inflate(activity.layoutInflater, container, false).also { b ->
                binding = b
                jobs += b.timeSeek.progressOffsetStream.collectInLifecycle(activity, SetUpSheetViewOffsetCollector(this))
                b.timeSeek.setTouchStartListener { stopAutoPlay() }
                b.timeSeek.setDragUpListener { loggerViewModel.logger.sendEvent(RadarLogger.SEEK_DRAG) }
                b.autoPlayStop.setOnClickListener { togglePlay(b) }
                b.reloadButton.setOnClickListener { snowDepthViewModel.fetchLayerSet() }
            }
            container.addView(b.root, layoutParams)
            b.timeSeek.scrollToOffset(0)
            // The sheet tells the address of its point.
            snowDepthViewModel.shouldFetchAddress = true
            jobs += radarViewModel.cameraStateFlow.collectInLifecycle(activity, CameraStateObserver(this))
            jobs += radarViewModel.mapLocationStateFlow.collectInLifecycle(activity, MapLocationStateObserver(this))
            jobs += actionSheetState.collectInLifecycle(activity, ActionSheetStateObserver(this))
            // Equal data in a row is not drawn again.
            jobs += snowDepthViewModel.snowDepthData.distinctUntilChanged().collectInLifecycle(activity, SnowDepthDataObserver(this))
            jobs += snowDepthViewModel.sheetTimeAndOffsetFlow.collectInLifecycle(activity, DateTimeObserver(this))
            jobs += snowDepthViewModel.pointAnnounceFlow.collectInLifecycle(activity, AccessibilityAnnouncementObserver(this))
            jobs += snowDepthViewModel.graphContentDescriptionFlow.collectInLifecycle(activity, TimeSeekDescriptionObserver(this))
            jobs += timeRulerTicks.collectInLifecycle(activity, TimeRulerTicksObserver(this))
        }
    }

    private companion object {
        const val AUTO_PLAY_INTERVAL_MILLIS = 900L
    }
}
