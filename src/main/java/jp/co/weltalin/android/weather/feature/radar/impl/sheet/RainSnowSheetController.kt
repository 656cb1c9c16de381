/*
 * Builds and drives the rain/snow action sheet on the radar screen. When the radar state enters
 * RAIN_SNOW, it inflates the sheet if there is no binding yet, attaches it, and subscribes to
 * view-model streams that redraw the time ruler and the date/time labels. When the state leaves
 * RAIN_SNOW, it detaches the view, cancels those subscriptions and drops the binding. The seek bar
 * pushes its offset into the view model. Auto-play advances that offset by one step every 900 ms
 * through a runnable posted on the sheet's root view, and `sheetBinding`, `jobs` and
 * `isAutoPlaying` are the state shared between setup, teardown and auto-play.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.text.format.DateFormat
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import databinding.ActivityBinding
import databinding.RadarSheetRainSnowBinding
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.common.extension.collectWhileStarted as collectWith
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RainSnowViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTickFactory
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTicks
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import datetime.DateTimeUtils

/**
 * The `callback` receives the current sheet height and the list of allowed heights each time the
 * sheet is shown.
 */
internal class RainSnowSheetController(
    private val activity: FragmentActivity,
    activityBinding: ActivityBinding,
    private val callback: (ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>) -> Unit,
) {

    private val radarViewModel: RadarViewModel by activity.viewModels()

    val rainSnowViewModel: RainSnowViewModel by activity.viewModels()

    private val radarLogger: RadarLogger by activity.viewModels()

    private val actionSheet = activityBinding.actionSheet
    /**
     * Null whenever the sheet is not shown; the runnable and every collector return early in that
     * case.
     */
    private var sheetBinding: RadarSheetRainSnowBinding? = null

    private val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
    )
    private val tickFactory = TimeRulerTickFactory(activity)
    private val dateFormat = activity.getString(R.string.wr_radar_map_date_format)
    private val dateTimeDescriptionFormat = activity.getString(R.string.wr_description_format_date_time)
    /**
     * Coroutine jobs started while the sheet is shown; all are cancelled and cleared on teardown
     * so old collectors stop writing to views.
     */
    private val jobs = ArrayList<Job>()
    private var isAutoPlaying = false
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            val binding = sheetBinding ?: return
            // Steps the current offset forward by one, so offset 5 becomes 6. The scroll happens
            // before the range check, so the last step past the range is still passed to
            // `scrollToOffset` before auto-play stops.
            val now = rainSnowViewModel.offset.value + 1
            binding.timeSeek.scrollToOffset(now, true)
            if (now in binding.timeSeek.offsetRange) {
                binding.root.postDelayed(this, 900L)
            } else {
                stopAutoPlay()
            }
        }
    }

    /**
     * Teardown runs before setup, so a state whose previous and current mode are both RAIN_SNOW
     * rebuilds the sheet from a fresh inflation.
     */
    fun handleRadarState(state: RadarViewModel.RadarState) {
        if (state.previousMode == RadarMode.RAIN_SNOW) {
            sheetBinding?.let {
                // Called while `sheetBinding` is still set, because `stopAutoPlay` does nothing
                // once the binding is null and would leave `isAutoPlaying` stale.
                stopAutoPlay()
                actionSheet.removeView(it.root)
                jobs.forEach { job -> job.cancel() }
                jobs.clear()
                sheetBinding = null
            }
        }

        if (state.mode == RadarMode.RAIN_SNOW) {
            val height = ActionSheetManager.SheetHeight.SMALL
            // A single-element list keeps the sheet fixed at SMALL.
            callback(height, listOf(height))
            // Listeners and the offset collector are attached only when a new binding is inflated,
            // never when an existing one is reused.
            val binding = sheetBinding ?: run {
                RadarSheetRainSnowBinding.inflate(
                    activity.layoutInflater,
                    actionSheet,
                    false,
                ).also { binding ->
                    sheetBinding = binding

                    // Forwards every seek position into the view model's offset flow, which feeds
                    // the time-label stream below.
                    jobs += binding.timeSeek.progressOffsetStream.collectWith(activity) { progress ->
                        rainSnowViewModel.offset.tryEmit(progress)
                    }
                    // Touching the seek bar halts auto-play so the runnable does not fight the
                    // user's drag.
                    binding.timeSeek.setTouchStartListener {
                        stopAutoPlay()
                    }
                    binding.timeSeek.setDragUpListener {
                        radarLogger.logger.sendEvent(RadarLogger.RAIN_SNOW_HORIZONTAL_DRAG_END)
                    }

                    binding.autoPlayStop.setOnClickListener {
                        if (isAutoPlaying) {
                            stopAutoPlay()
                        } else {
                            binding.autoPlayStop.setImageResource(R.drawable.wr_ic_pause)
                            binding.autoPlayStop.contentDescription =
                                activity.getString(R.string.wr_description_action_sheet_pause)
                            // Clearing pending callbacks first ensures at most one auto-play
                            // runnable is queued.
                            binding.root.removeCallbacks(autoPlayRunnable)
                            binding.root.postDelayed(autoPlayRunnable, 900L)
                            isAutoPlaying = true
                        }
                    }
                    binding.reloadButton.setOnClickListener { rainSnowViewModel.fetchLayerSet() }
                }
            }
            actionSheet.addView(binding.root, layoutParams)
            // Each showing starts the seek bar at offset 0.
            binding.timeSeek.scrollToOffset(0)

            // `distinctUntilChanged` skips rebuilding the ticks when the same region is emitted
            // again.
            jobs += rainSnowViewModel.sheetEvents.distinctUntilChanged().collectWith(activity) { region ->
                val sheet = sheetBinding ?: return@collectWith
                val ticks = if (region != null) {
                    val minutes = region.frames.mapIndexed { index, arrival ->
                        tickFactory.createTick(
                            TimeRulerTickFactory.tickPosition(region.startIndex, index, arrival.time),
                            tickFactory.tickLabel(region.startIndex, index, arrival.time),
                        )
                    }
                    val configuredMinutes = TimeRulerTickFactory.markHours(minutes, region.startIndex)
                    TimeRulerTicks(region.startIndex, configuredMinutes)
                } else {
                    // Fallback ruler when no region data is available; index 12 is the base tick
                    val minutes = 0 until 30
                    val ticks = minutes.map { minute ->
                        val level = when {
                            minute == 12 -> 2
                            minute < 24 && minute % 3 == 0 -> 1
                            minute < 24 -> 0
                            minute == 24 || minute % 3 == 2 -> 2
                            else -> 1
                        }
                        // Labels follow the same split: 12 gets the midday text, multiples of 3 up
                        // to 24 get the label text (24 included), 26 and 29 get it past 24, and
                        // 25, 27 and 28 stay empty.
                        val labels = when {
                            minute == 12 -> listOf(tickFactory.middayText)
                            minute <= 24 && minute % 3 == 0 -> listOf(tickFactory.labelText)
                            minute < 24 -> emptyList()
                            minute % 3 == 2 -> listOf(tickFactory.labelText)
                            else -> emptyList()
                        }
                        TimeRulerTicks.TimeRulerTick(level, labels, minute == 12)
                    }
                    // The start index 12 matches the tick flagged true at minute 12.
                    TimeRulerTicks(12, ticks)
                }
                // Ruler and seek bar get the same ticks so their positions line up.
                sheet.timeRuler.setTicks(ticks)
                sheet.timeSeek.setTicks(ticks)
            }

            jobs += rainSnowViewModel.sheetTimeAndOffsetShared.collectWith(activity) { nowInfo ->
                val sheet = sheetBinding ?: return@collectWith
                val timeLabel = sheet.timeLabelState
                val dateText = sheet.timeLabelDate
                val dayOfWeekText = sheet.timeLabelDayOfWeek
                val hour = sheet.timeLabelHour
                val minute = sheet.timeLabelMinute
                val talkback = sheet.timeForTalkback
                val seekbar = sheet.timeSeek
                // With no time info, the sheet shows error text everywhere, hides the status label
                // and offers the reload button.
                if (nowInfo == null) {
                    timeLabel.isVisible = false
                    sheet.reloadButton.isVisible = true
                    hour.setText(R.string.wr_radar_datetime_error)
                    minute.setText(R.string.wr_radar_datetime_error)
                    dateText.setText(R.string.wr_radar_datetime_error)
                    dayOfWeekText.setText(R.string.wr_day_of_week_error)
                    talkback.contentDescription =
                        activity.getString(R.string.wr_description_date_time_error)
                    seekbar.contentDescription = activity.getString(
                        R.string.wr_description_seekbar,
                        activity.getString(R.string.wr_description_date_time_error),
                    )
                } else {
                    val (time, timeState) = nowInfo
                    // Only the sign of `timeState` matters: zero is present, positive is future,
                    // negative is past.
                    val timeStateTextId = when {
                        timeState == 0 -> R.string.wr_datetime_status_present
                        timeState > 0 -> R.string.wr_datetime_status_future
                        else -> R.string.wr_datetime_status_past
                    }

                    timeLabel.setText(timeStateTextId)
                    timeLabel.isVisible = true

                    dateText.text = DateFormat.format(dateFormat, time)
                    dayOfWeekText.text =
                        activity.getString(R.string.wr_day_of_week_format,
                            DateTimeUtils.dayOfWeek(time))

                    // The "H:mm" pattern has no leading zero on the hour, so 9:05 splits into "9"
                    // and "05".
                    val (hourText, minuteText) = DateFormat.format("H:mm", time).split(":")
                    hour.text = hourText
                    minute.text = minuteText

                    val dateTimeMessage = DateFormat.format(dateTimeDescriptionFormat, time)
                    // Reads the status text set just above, so this must stay after `setText` to
                    // describe the current state.
                    val accessibilityStatus = timeLabel.text
                    val message = listOf(dateTimeMessage, accessibilityStatus)
                        .joinToString()
                    talkback.contentDescription = message
                    seekbar.contentDescription =
                        activity.getString(R.string.wr_description_seekbar, message)

                    // Reload is offered whenever the shown time is not the present one.
                    sheet.reloadButton.isVisible = timeState != 0
                }
            }
        }
    }

    /**
     * Resets the button to its play icon and description and clears the flag; it is a no-op when
     * the sheet is not shown.
     */
    private fun stopAutoPlay() {
        sheetBinding?.let {
            it.root.removeCallbacks(autoPlayRunnable)
            it.autoPlayStop.setImageResource(R.drawable.wr_ic_play)
            it.autoPlayStop.contentDescription = activity.getString(R.string.wr_description_action_sheet_play)
            isAutoPlaying = false
        }
    }

}
