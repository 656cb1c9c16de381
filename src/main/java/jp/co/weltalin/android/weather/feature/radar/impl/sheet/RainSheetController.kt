/*
 * Connects the rain bottom sheet's views to the activity's radar and rain view models and to a
 * radar logger. It turns the point or minute forecast into time-ruler ticks, and forwards seek-bar
 * selections to rainViewModel.selectedOffset. A play loop is a Runnable posted on the sheet root
 * that moves the seek bar one offset every 900 ms until it leaves the offset range. The binding
 * field is the shared state: play and reset do nothing until setUpSheetView has stored a binding.
 * Sheet height changes go straight to the callback passed to the constructor, and resource values
 * are read once at construction.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import databinding.RadarActivityBinding
import databinding.RainSheetBinding
import forecast.ForecastTimeline
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RainViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTickFactory
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTicks
import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 雨ボトムシートのコントローラ
 */
internal class RainSheetController(
    val activity: FragmentActivity,
    activityBinding: RadarActivityBinding,
    val motionDataStream: Flow<ActionSheetManager.MotionData>,
    private val onSheetHeightChanged: (ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>) -> Unit,
) {

    // Binding
    val actionSheet: InterceptableFrameLayout = activityBinding.actionSheet
    /**
     * Set only by setUpSheetView(binding). While it is null, playRunnable and resetPlayButton
     * return at once.
     */
    var binding: RainSheetBinding? = null
    /**
     * These delegates resolve view models in the activity's scope, so they are shared with
     * anything else using that activity. timeRulerTicksFlow reads rainViewModel in its
     * initializer, so that one is resolved during construction.
     */
    val radarViewModel by activity.viewModels<RadarViewModel>()
    val rainViewModel by activity.viewModels<RainViewModel>()
    val radarLogger by activity.viewModels<RadarLogger>()
    val actionSheetLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
    )

    // 目盛り作成
    private val timeRulerTickFactory = TimeRulerTickFactory(activity)

    // Resource
    private val resources: Resources = activity.resources
    /**
     * getDimension returns pixel values as floats. They are read once here, so they match the
     * configuration at the time this controller is built.
     */
    val seekAreaHeightLarge = resources.getDimension(R.dimen.wr_radar_rain_seek_area_height_large)
    val seekAreaHeightMiddle = resources.getDimension(R.dimen.wr_radar_rain_seek_area_height_middle)
    val seekAreaHeightSmall = resources.getDimension(R.dimen.wr_radar_rain_seek_area_height_small)
    val dateStartFromCenter = resources.getDimension(R.dimen.wr_radar_date_start_from_center)
    val dateMarginStart = resources.getDimension(R.dimen.wr_radar_date_margin_start)
    val mapDateFormat = activity.getString(R.string.wr_radar_map_date_format)
    val dateTimeDescriptionFormat = activity.getString(R.string.wr_description_format_date_time)
    val graphMarginBottomMiddle = resources.getDimension(R.dimen.wr_radar_rain_graph_margin_bottom_middle)
    val graphMarginBottomLarge = resources.getDimension(R.dimen.wr_radar_rain_graph_margin_bottom_large)
    val reloadButtonWidth = resources.getDimension(R.dimen.wr_radar_reload_button_width)
    val reloadMarginEndLarge = resources.getDimension(R.dimen.wr_radar_reload_margin_end_large)
    val reloadMarginStartMiddle = resources.getDimension(R.dimen.wr_radar_reload_margin_start_middle)
    val forecastTextSizeMiddle = resources.getDimension(R.dimen.wr_radar_forecast_text_size_middle)
    val forecastTextSizeLarge = resources.getDimension(R.dimen.wr_radar_forecast_text_size_large)
    val timeMarginMiddle = resources.getDimension(R.dimen.wr_radar_time_margin_middle)
    val timeMarginLarge = resources.getDimension(R.dimen.wr_radar_time_margin_large)
    val timeTextSizeMiddle = resources.getDimension(R.dimen.wr_radar_time_text_size_middle)
    val timeTextSizeLarge = resources.getDimension(R.dimen.wr_radar_time_text_size_large)
    val dateTextSizeMiddle = resources.getDimension(R.dimen.wr_radar_date_text_size_middle)
    val dateTextSizeLarge = resources.getDimension(R.dimen.wr_radar_date_text_size_large)
    val stateTextSizeMiddle = resources.getDimension(R.dimen.wr_radar_state_text_size_middle)
    val stateTextSizeLarge = resources.getDimension(R.dimen.wr_radar_state_text_size_large)
    val addressSuffix = resources.getString(R.string.wr_description_action_sheet_address_suffix)

    // State
    /** The state label's width at the middle height, where the reload button starts from. */
    var timeLabelHourWidth = 0
    /**
     * True while a play step is posted. The play button sets it, and resetPlayButton clears it.
     */
    private var playing = false
    private var seekIndex: Int = 0

    val pendingItems = ArrayList<Job>()

    /**
     * Each step scrolls with animation to one past rainViewModel.currentOffset(). It then reposts
     * itself only if that offset is still in the seek bar's range.
     */
    private val playRunnable: Runnable = object : Runnable {
        override fun run() {
            // With no binding, the loop ends without reposting.
            val rainRoot = binding ?: return
            val nextOffset = rainViewModel.currentOffset() + 1
            rainRoot.timeSeek.scrollToOffset(nextOffset, true)
            val offsetRange = rainRoot.timeSeek.getOffsetRange()
            // Example: with range 0..10 and current offset 5, it scrolls to 6 and reposts. At
            // current offset 10 the next offset is 11, which is out of range, so the button is
            // reset and the loop stops.
            if (nextOffset in offsetRange) {
                rainRoot.root.postDelayed(this, 900L)
            } else {
                resetPlayButton()
            }
        }
    }

    /**
     * 目盛りデータフロー
     * minuteForecastが空でなければそれを、なければpointForecastをもとに目盛りデータを作成
     * どちらもなければ既定の目盛りを作成
     */
    val timeRulerTicksFlow: Flow<TimeRulerTicks> =
        combine(
            rainViewModel.pointForecast.distinctUntilChanged(),
            rainViewModel.minuteForecast.distinctUntilChanged(),
        ) { point, minute ->
            when {
                // The minute forecast wins whenever it is non-null and not equal to
                // ForecastTimeline.EMPTY. Otherwise the point forecast is tried.
                minute != null && minute != ForecastTimeline.EMPTY -> {
                    val startTime = minute.startTime
                    // Each forecast item becomes one tick, whose position and label come from its
                    // index and time relative to startTime. markHours then processes the whole
                    // list against the same startTime.
                    TimeRulerTicks(
                        startTime,
                        minute.items.mapIndexed { index, t ->
                            timeRulerTickFactory.createTick(
                                TimeRulerTickFactory.tickPosition(startTime, index, t.time),
                                timeRulerTickFactory.tickLabel(startTime, index, t.time),
                            )
                        }.let {
                            TimeRulerTickFactory.markHours(it, startTime)
                        },
                    )
                }
                // Reached only when the minute forecast is null or EMPTY.
                point != null -> {
                    val startTime = point.startTime
                    TimeRulerTicks(
                        startTime,
                        point.items.mapIndexed { index, t ->
                            timeRulerTickFactory.createTick(
                                TimeRulerTickFactory.tickPosition(startTime, index, t.time),
                                timeRulerTickFactory.tickLabel(startTime, index, t.time),
                            )
                        }.let {
                            TimeRulerTickFactory.markHours(it, startTime)
                        },
                    )
                }
                else -> {
                    // The fallback passes 12 where the other branches pass startTime, and builds
                    // 39 ticks for indices 0 through 38.
                    TimeRulerTicks(
                        12,
                        (0 until 39).map { index ->
                            TimeRulerTicks.TimeRulerTick(
                                if (index == 12) {
                                    // Index 12 gets 2. Below 24, multiples of 3 get 1 and the rest
                                    // 0. From 24 on, index 24 and indices leaving remainder 2 get
                                    // 2, others 1. For example, 21 gives 1, 22 gives 0, 25 gives
                                    // 1, and 26 gives 2.
                                    2
                                } else if (index < 24) {
                                    if (index % 3 == 0) 1 else 0
                                } else {
                                    if (index == 24 || index % 3 == 2) 2 else 1
                                },
                                if (index == 12) {
                                    // Labels: index 12 uses middayText, indices 0, 3, … 24 (except
                                    // 12) use labelText, and after 24 so do 26, 29, … 38. The last
                                    // argument is true only for index 12.
                                    listOf(timeRulerTickFactory.middayText)
                                } else if (index <= 24) {
                                    if (index % 3 == 0) {
                                        listOf(timeRulerTickFactory.labelText)
                                    } else {
                                        emptyList()
                                    }
                                } else {
                                    if (index % 3 == 2) {
                                        listOf(timeRulerTickFactory.labelText)
                                    } else {
                                        emptyList()
                                    }
                                },
                                index == 12,
                            )
                        },
                    )
                }
            }
        }

    /**
     * Keeps no state; the callback decides what a height change does.
     */
    fun updateSheetHeight(height: ActionSheetManager.SheetHeight, heights: List<ActionSheetManager.SheetHeight>) =
        onSheetHeightChanged(height, heights)

    /** Inflates the sheet into [parent]; play starts one step each 900 ms, and stops the loop when pressed again. */
    @UiThread
    fun setUpSheetView(context: Context, parent: FrameLayout): RainSheetBinding =
        RainSheetBinding.inflate(LayoutInflater.from(context), parent, false).also { binding ->
            setUpSheetView(binding)
            // One button toggles play and pause, using the playing flag to pick the branch.
            binding.play.setOnClickListener {
                if (playing) {
                    resetPlayButton()
                } else {
                    binding.play.setImageResource(R.drawable.wr_ic_pause)
                    binding.play.contentDescription = activity.getString(R.string.wr_description_action_sheet_pause)
                    // The first step runs 900 ms after the press, not at once.
                    binding.root.postDelayed(playRunnable, 900L)
                    playing = true
                }
            }
        }

    /**
     * Wires only the seek-bar callbacks and stores the binding; the play button listener is added
     * only by the inflating overload.
     */
    @UiThread
    fun setUpSheetView(binding: RainSheetBinding) {
        this.binding = binding
        // Each selected offset is pushed to the rain view model, and the result of tryEmit is
        // ignored.
        binding.timeSeek.doOnTimeSelected = { offset: Int ->
            rainViewModel.selectedOffset.tryEmit(offset)
        }
        // A tap stops any running play loop and restores the play icon.
        binding.timeSeek.doOnTap = {
            resetPlayButton()
        }
        // Every scroll callback from timeSeek sends one seek event.
        binding.timeSeek.doOnScroll = {
            radarLogger.logger.sendEvent(RadarLogger.SEEK_EVENT)
        }
    }

    /**
     * Removing the posted runnable first means no pending step fires after the reset. Calling this
     * while not playing just sets the play icon, description and flag again.
     */
    fun resetPlayButton() {
        val binding = binding ?: return
        binding.root.removeCallbacks(playRunnable)
        binding.play.setImageResource(R.drawable.wr_ic_play)
        binding.play.contentDescription = activity.getString(R.string.wr_description_action_sheet_play)
        playing = false
    }

}
