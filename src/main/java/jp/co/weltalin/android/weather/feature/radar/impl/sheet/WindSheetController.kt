/*
 * Builds and drives the wind mode's bottom sheet. It reads dimensions and strings from resources
 * once, turns the wind view model's data into time-ruler ticks, and runs auto-play. setUpSheetView
 * wires seek progress into WindViewModel.progress and the graph, makes a touch on the seek stop
 * playback, and makes the play button toggle a runnable that re-posts itself on the binding root
 * every 1500 ms. The runnable, stopPlayback and progress forwarding act only while the binding
 * property is non-null. isPlaying and uiFlow change together, so the button's state and the flow
 * stay in step.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.text.format.DateFormat
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import databinding.ActivityBinding
import databinding.WindSheetBinding
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTickFactory
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTicks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import datetime.DateTimeUtils
import jp.co.weltalin.android.weather.feature.common.extension.collectInLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class WindSheetController(
    internal val activity: FragmentActivity,
    activityBinding: ActivityBinding,
    private val motionDataStream: Flow<ActionSheetManager.MotionData>,
    internal val onSheetHeightChanged: (ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>) -> Unit
) {

    private val resources = activity.resources

    /**
     * viewModels delegates are scoped to the activity, so these instances are shared with anything
     * else that requests them from the same activity.
     */
    internal val radarViewModel by activity.viewModels<RadarViewModel>()

    val windViewModel by activity.viewModels<WindViewModel>()

    val radarLogger by activity.viewModels<RadarLogger>()

    internal val actionSheet = activityBinding.actionSheet

    internal val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    private val tickFactory = TimeRulerTickFactory(activity)

    /**
     * getDimension returns pixels as a Float; each size comes in small, middle and large variants
     * and is read once, at construction.
     */
    private val seekAreaHeightLarge = resources.getDimension(R.dimen.wr_radar_wind_seek_area_height_large)

    private val seekAreaHeightMiddle = resources.getDimension(R.dimen.wr_radar_wind_seek_area_height_middle)

    private val seekAreaHeightSmall = resources.getDimension(R.dimen.wr_radar_wind_seek_area_height_small)

    private val dateStartFromCenter = resources.getDimension(R.dimen.wr_radar_date_start_from_center)

    private val dateMarginStart = resources.getDimension(R.dimen.wr_radar_date_margin_start)

    internal val mapDateFormat = activity.getString(R.string.wr_radar_map_date_format)

    internal val descriptionDateTimeFormat = activity.getString(R.string.wr_description_format_date_time)

    private val graphMarginBottomSmall = resources.getDimension(R.dimen.wr_radar_wind_graph_margin_bottom_small)

    private val graphMarginBottomMiddle = resources.getDimension(R.dimen.wr_radar_wind_graph_margin_bottom_middle)

    private val graphMarginBottomLarge = resources.getDimension(R.dimen.wr_radar_wind_graph_margin_bottom_large)

    private val reloadButtonWidth = resources.getDimension(R.dimen.wr_radar_reload_button_width)

    private val reloadMarginEndLarge = resources.getDimension(R.dimen.wr_radar_reload_margin_end_large)

    private val reloadMarginStartMiddle = resources.getDimension(R.dimen.wr_radar_reload_margin_start_middle)

    private val forecastTextSizeMiddle = resources.getDimension(R.dimen.wr_radar_forecast_text_size_middle)

    private val forecastTextSizeLarge = resources.getDimension(R.dimen.wr_radar_forecast_text_size_large)

    private val timeMarginMiddle = resources.getDimension(R.dimen.wr_radar_time_margin_middle)

    private val timeMarginLarge = resources.getDimension(R.dimen.wr_radar_time_margin_large)

    private val timeTextSizeMiddle = resources.getDimension(R.dimen.wr_radar_time_text_size_middle)

    private val timeTextSizeLarge = resources.getDimension(R.dimen.wr_radar_time_text_size_large)

    private val dateTextSizeMiddle = resources.getDimension(R.dimen.wr_radar_date_text_size_middle)

    private val dateTextSizeLarge = resources.getDimension(R.dimen.wr_radar_date_text_size_large)

    private val stateTextSizeMiddle = resources.getDimension(R.dimen.wr_radar_state_text_size_middle)

    private val stateTextSizeLarge = resources.getDimension(R.dimen.wr_radar_state_text_size_large)

    private val calmWindText = activity.getString(R.string.wr_radar_wind_action_sheet_calm_wind_text)

    private val windStrengthStrong1 = activity.getString(R.string.wr_radar_wind_action_sheet_wind_strength_expression_strong1)

    private val windStrengthStrong2 = activity.getString(R.string.wr_radar_wind_action_sheet_wind_strength_expression_strong2)

    private val windStrengthStrong3 = activity.getString(R.string.wr_radar_wind_action_sheet_wind_strength_expression_strong3)

    private val addressSuffix = resources.getString(R.string.wr_description_action_sheet_address_suffix)

    /**
     * Maps each wind data emission to a ruler. Null data gives a fixed 75-tick placeholder
     * anchored at index 2; otherwise there is one tick per entry in timeList, anchored at
     * baseIndex.
     */
    internal val windTicks = windViewModel.windData.map { windTileSource ->
        val nowText = tickFactory.middayText
        if (windTileSource == null) {
            // Placeholder ruler shown until wind data is available
            (0 until 75).map { i ->
                TimeRulerTicks.TimeRulerTick(
                    if (i % 3 == 2) 2 else 1,
                    when {
                        // This case is checked before i % 3 == 2, so index 2 shows nowText rather
                        // than the label that ticks 5, 8, 11 and later get.
                        i == 2 ->
                            listOf(nowText)
                        i % 3 == 2 ->
                            listOf(tickFactory.labelText)
                        else ->
                            emptyList()
                    },
                    i == 2
                )
            }.let {
                // The anchor index 2 matches the one tick flagged true above.
                TimeRulerTicks(2, it)
            }
        } else {
            val currentIndex = windTileSource.baseIndex
            windTileSource.timeList.mapIndexed { i, time ->
                val size = when {
                    // For example, with hourOf values 12, 13, 14, 15 and currentIndex 1, the sizes
                    // are 2, 3, 1, 2.
                    i == currentIndex -> 3
                    DateTimeUtils.hourOf(time) % 3 == 0 -> 2
                    else -> 1
                }

                val rawText = when {
                    // Both neighbours of the current tick stay blank even when their hour is 0 or
                    // a multiple of 3; in the example above, 12 and 14 get "" and 15 gets a label.
                    i == currentIndex - 1 || i == currentIndex + 1 -> ""
                    i == currentIndex -> nowText
                    // Hour 0 must be tested before the % 3 case, since 0 % 3 == 0 would otherwise
                    // give it the plain label.
                    DateTimeUtils.hourOf(time) == 0 -> DateFormat.format(mapDateFormat, time)
                    DateTimeUtils.hourOf(time) % 3 == 0 -> DateFormat.format(tickFactory.labelFormat, time)
                    else -> ""
                }
                // Splitting on newline yields one line per list entry; an empty text becomes a
                // list holding a single empty string.
                tickFactory.createTick(size, rawText.split("\n"))
            }.let {
                TimeRulerTicks(currentIndex, it)
            }
        }
    }

    private val ticks = ArrayList<TimeRulerTicks.TimeRulerTick>()

    // Advances one step at a time until the index leaves the seek range
    private val playbackRunnable = object : Runnable {
        override fun run() {
            // With no binding the runnable returns without re-posting itself, which ends the loop.
            val binding = binding ?: return
            // Steps by one from the view model's current index, so index 5 scrolls to 6.
            val nextIndex = windViewModel.currentIndex() + 1
            binding.timeSeek.scrollToOffset(nextIndex, true)

            val offsetRange = binding.timeSeek.offsetRange
            // Once nextIndex falls outside offsetRange, playback stops instead of scheduling
            // another step.
            if (nextIndex > offsetRange.last || nextIndex < offsetRange.first) {
                stopPlayback()
                return
            }
            // Uses the same 1500 ms delay as the first step posted by the play button.
            binding.root.postDelayed(this, 1500L)
        }
    }

    internal var binding: WindSheetBinding? = null

    private var tickIndex = 0

    private var isPlaying = false

    /**
     * Removing the pending callback is what halts the loop; the icon, description, uiFlow and
     * isPlaying are then reset to the stopped state. With no binding, nothing changes, including
     * isPlaying.
     */
    fun stopPlayback() {
        val binding = binding ?: return
        binding.root.removeCallbacks(playbackRunnable)
        binding.autoPlayStop.setImageResource(R.drawable.wr_ic_play)
        binding.autoPlayStop.contentDescription = activity.getString(R.string.wr_description_action_sheet_play)
        uiFlow.value = PlayButtonState.PLAY
        isPlaying = false
    }

    /**
     * Holds the collection jobs started in setUpSheetView.
     */
    internal val jobs = ArrayList<Job>()

    /** The sheet's height, as the sheet's motion stands. */
    internal val sheetFlow = motionDataStream.map { ActionSheetManager.SheetHeight.entries[it.phase] }

    /** The play button's look: play while stopped, stop while playing. */
    internal enum class PlayButtonState(private val icon: Int, private val description: Int) {
        /**
         * Each constant pairs an icon with its accessibility text, and applyTo sets both on a
         * button.
         */
        PLAY(R.drawable.wr_ic_play, R.string.wr_description_action_sheet_play),
        STOP(R.drawable.wr_ic_stop, R.string.wr_description_action_sheet_stop);

        fun applyTo(button: ImageView) {
            button.setImageResource(icon)
            button.contentDescription = button.context.getString(description)
        }
    }

    /**
     * Starts at PLAY to match isPlaying being false.
     */
    internal val uiFlow = MutableStateFlow(PlayButtonState.PLAY)

    /** The time seek selects the time shown and a touch on it stops playback; the play button plays from the time shown. */
    internal fun setUpSheetView(binding: WindSheetBinding) {
        // Each progress value goes through WindSheetControllerSetUpSheetViewProgress to the view
        // model and the graph, and the returned job is kept in jobs.
        jobs += binding.timeSeek.progressOffsetStream.collectInLifecycle(activity, WindSheetControllerSetUpSheetViewProgress(this))
        // Any touch on the seek stops auto-play, so dragging and playback never run together.
        binding.timeSeek.setTouchStartListener(WindSheetControllerSetUpSheetViewClose(this))
        binding.autoPlayStop.setOnClickListener {
            // The first step runs only after 1500 ms, not at the moment of the click.
            if (isPlaying) {
                stopPlayback()
            } else {
                binding.root.postDelayed(playbackRunnable, 1500L)
                // uiFlow and isPlaying are set together, so the next click takes the stop branch.
                uiFlow.value = PlayButtonState.STOP
                isPlaying = true
            }
        }
    }
}
