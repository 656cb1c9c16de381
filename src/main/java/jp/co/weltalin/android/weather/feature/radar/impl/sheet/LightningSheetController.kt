/*
 * Runs the lightning-mode bottom sheet of the radar screen. It watches the radar state, and it
 * builds and attaches the sheet when lightning mode starts and takes it down when the mode ends.
 * While the sheet is attached, seek-bar offsets go into the lightning view model's sheetOffset,
 * and frame events become ruler ticks for both the ruler and the seek bar. The view model's time
 * and offset stream fills the date, time, status and accessibility labels. A posted runnable steps
 * the offset forward for auto-play. Nothing happens until start is called. The binding, jobs and
 * playing fields hold the state of the current attachment and are reset when the sheet is removed.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import databinding.ActivityBinding
import databinding.LightningSheetBinding
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.common.extension.collectWhileStarted as collectIn
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.LightningViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTicks
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTickFactory
import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import datetime.DateTimeUtils

/**
 * The sheetHeightCallback gets the current sheet height and the list of heights the sheet allows.
 */
internal class LightningSheetController(
    private val activity: FragmentActivity,
    activityBinding: ActivityBinding,
    private val sheetHeightCallback: (ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>) -> Unit,
) {

    /**
     * These view models are scoped to the activity, so this controller shares them with the rest
     * of that activity.
     */
    private val radarViewModel: RadarViewModel by activity.viewModels()
    val lightningViewModel: LightningViewModel by activity.viewModels()
    private val loggerViewModel: RadarLogger by activity.viewModels()
    private val actionSheet: InterceptableFrameLayout = activityBinding.actionSheet
    /**
     * This single params object is reused every time the sheet root is added to actionSheet.
     */
    private val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )
    private val labelFactory = TimeRulerTickFactory(activity)
    private val dateFormat = activity.getString(R.string.wr_radar_map_date_format)
    private val dateTimeFormat = activity.getString(R.string.wr_description_format_date_time)

    /**
     * This is non-null only between inflation and teardown, and the collectors use it to detect a
     * sheet that has been removed.
     */
    private var binding: LightningSheetBinding? = null
    /**
     * These are the collectors started for the current attachment, cancelled and cleared on
     * teardown.
     */
    private val jobs = ArrayList<Job>()
    private var playing = false

    /**
     * This does nothing when no sheet is bound, and in that case playing keeps its value.
     */
    private fun stopAutoPlay() {
        binding?.run {
            root.removeCallbacks(autoPlayRunnable)
            playButton.setImageResource(R.drawable.wr_ic_play)
            playButton.contentDescription =
                activity.getString(R.string.wr_description_action_sheet_play)
            playing = false
        }
    }

    /**
     * Each run reads the current sheetOffset and scrolls one step further. For example, offset 4
     * becomes 5, and the runnable posts itself again 900 ms later while 5 is inside offsetRange.
     * The scroll is requested before the range check, so auto-play stops on the step that passes
     * the last offset.
     */
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            binding?.also {
                val progress = lightningViewModel.sheetOffset.value + 1
                it.timeSeek.scrollToOffset(progress, true)
                if (progress !in (it.timeSeek.offsetRange)) {
                    stopAutoPlay()
                } else {
                    it.root.postDelayed(this, AUTO_PLAY_PROGRESSS_INTERVAL_MILLIS)
                }
            }
        }
    }

    /**
     * Teardown runs before setup, so a state whose previous and current mode are both LIGHTNING
     * removes the old sheet and inflates a fresh one, and the root is never added twice.
     */
    private fun onRadarModeChange(change: RadarViewModel.RadarState) {
        if (change.previousMode == RadarMode.LIGHTNING) {
            binding?.also { binding ->
                stopAutoPlay()
                actionSheet.removeView(binding.root)
                // The seek bar, timeline and selectedTime collectors are in jobs. Cancelling them stops
                // updates for a sheet that is no longer attached.
                jobs.forEach { it.cancel() }
                jobs.clear()
                // Clearing the binding makes late collector callbacks return early and forces a
                // new inflation next time.
                this.binding = null
            }
        }
        if (change.mode == RadarMode.LIGHTNING) {
            // Lightning mode offers only the SMALL height, so it is both the current height and
            // the only allowed one.
            val sheetHeight = ActionSheetManager.SheetHeight.SMALL
            sheetHeightCallback.invoke(sheetHeight, listOf(sheetHeight))
            // The layout is inflated without attaching it, and addView below attaches it with the
            // shared layoutParams.
            val binding = this.binding ?: LightningSheetBinding.bind(
                activity.layoutInflater.inflate(
                    R.layout.wr_layout_radar_sheet_lightning,
                    actionSheet,
                    false
                )
            ).also { binding ->
                this.binding = binding
                // The user's seek-bar offsets are forwarded into the view model's sheetOffset,
                // which auto-play and the play button read back.
                jobs += binding.timeSeek.progressOffsetStream.collectIn(activity) {
                    lightningViewModel.sheetOffset.tryEmit(it)
                }
                // Touching the seek bar cancels auto-play, so the user's drag is not overridden by
                // the next step.
                binding.timeSeek.setTouchStartListener {
                    stopAutoPlay()
                }
                binding.timeSeek.setDragUpListener {
                    loggerViewModel.logger.sendEvent(RadarLogger.SEEK_DRAG)
                }
                binding.playButton.setOnClickListener {
                    if (playing) {
                        stopAutoPlay()
                    } else {
                        // If play is pressed at the last offset, for example 12 in a range of
                        // 0..12, the seek bar jumps to 0 without animation and the first step then
                        // moves it to 1.
                        if (lightningViewModel.sheetOffset.value == binding.timeSeek.offsetRange.last) {
                            binding.timeSeek.scrollToOffset(0, false)
                        }
                        binding.root.postDelayed(autoPlayRunnable, AUTO_PLAY_PROGRESSS_INTERVAL_MILLIS)
                        binding.playButton.setImageResource(R.drawable.wr_ic_stop)
                        binding.playButton.contentDescription =
                            activity.getString(R.string.wr_description_action_sheet_stop)
                        playing = true
                    }
                }
                // The reload button only logs an event here.
                binding.reloadButton.setOnClickListener {
                    loggerViewModel.logger.sendEvent(RadarLogger.RELOAD_CLICK)
                }
            }
            actionSheet.addView(binding.root, layoutParams)
            // Each new attachment starts at offset 0.
            binding.timeSeek.scrollToOffset(0)
            // Equal consecutive frame events are skipped, so the ticks are not rebuilt needlessly.
            jobs += lightningViewModel.frameEvents.distinctUntilChanged().collectIn(activity) {
                // Events that arrive after teardown are ignored.
                val binding = this@LightningSheetController.binding ?: return@collectIn
                val ticks = if (it != null) {
                    TimeRulerTicks(it.startIndex, it.frames.mapIndexed { i, item ->
                        val tickLength = when {
                            i == it.startIndex -> {
                                3
                            }
                            i == it.startIndex - 6 || i == it.startIndex + 6 -> {
                                1
                            }
                            else -> {
                                0
                            }
                        }
                        val timeMillis = item.time
                        // The branches are checked in order, so a half-hour frame at ±1 or ±11
                        // from the start still stays blank. In the last test the frame time is
                        // turned into whole minutes, which are taken mod 60 and then mod 30. A
                        // time ending in :30 or :00 gives 0 and gets a label, and one ending in
                        // :15 gives 15 and stays blank.
                        val labels = when {
                            i == it.startIndex - 1 || i == it.startIndex + 1 ||
                                i == it.startIndex - 11 || i == it.startIndex + 11 ->
                                ""
                            i == it.startIndex ->
                                labelFactory.middayText
                            i == it.startIndex - 12 ->
                                DateFormat.format(labelFactory.labelFormat, timeMillis)
                            i == it.startIndex + 12 ->
                                DateFormat.format(labelFactory.labelFormat, timeMillis)
                            (timeMillis / (60 * 1000)).toInt() % 60 % 30 == 0 ->
                                DateFormat.format(labelFactory.labelFormat, timeMillis)
                            else ->
                                ""
                        }
                        // A multi-line label becomes several label lines, and an empty string
                        // becomes a list holding one empty string.
                        labelFactory.createTick(tickLength, labels.split("\n"))
                    })
                } else {
                    // Placeholder ruler while no timeline is available
                    TimeRulerTicks(6, (0 until 13).map { offset ->
                        TimeRulerTicks.TimeRulerTick(
                            level = if (offset == 6) {
                                // The centre offset 6 is level 2 and bold with middayText. Offsets
                                // 0, 3, 9 and 12 are level 1 with labelText, and the rest are
                                // level 0 with no label.
                                2
                            } else if (offset % 3 == 0) {
                                1
                            } else {
                                0
                            },
                            labels = if (offset == 6) {
                                listOf(labelFactory.middayText)
                            } else if (offset % 3 == 0) {
                                listOf(labelFactory.labelText)
                            } else {
                                emptyList()
                            },
                            bold = offset == 6
                        )
                    })
                }
                // The same ticks go to the ruler and the seek bar so the two stay aligned.
                binding.timeRuler.setTicks(ticks)
                binding.timeSeek.setTicks(ticks)
            }
            jobs += lightningViewModel.sheetTimeAndOffsetFlow.collectIn(activity) {
                val binding = this@LightningSheetController.binding ?: return@collectIn
                val timeSeek = binding.timeSeek
                val talkbackView = binding.talkbackView
                val dayOfWeekLabel = binding.dayOfWeekLabel
                val dateLabel = binding.dateLabel
                val minuteLabel = binding.minuteLabel
                val hourLabel = binding.hourLabel
                val stateLabel = binding.stateLabel
                val reloadButton = binding.reloadButton

                // With no time available, only the time, date and description fields change, and
                // the state label and reload button keep what they showed before.
                if (it == null) {
                    hourLabel.setText(R.string.wr_radar_datetime_error)
                    minuteLabel.setText(R.string.wr_radar_datetime_error)
                    dateLabel.setText(R.string.wr_radar_datetime_error)
                    dayOfWeekLabel.setText(R.string.wr_day_of_week_error)
                    val description = activity.getString(R.string.wr_description_date_time_error)
                    talkbackView.contentDescription = description
                    timeSeek.contentDescription = activity.getString(R.string.wr_description_seekbar, description)
                } else {
                    val (dateTimeVal, offsetVal) = it
                    // The status follows the sign of the offset: 0 is present, above 0 is future
                    // and below 0 is past.
                    val stateId = when {
                        offsetVal == 0 -> R.string.wr_datetime_status_present
                        offsetVal > 0 -> R.string.wr_datetime_status_future
                        else -> R.string.wr_datetime_status_past
                    }
                    stateLabel.setText(stateId)
                    stateLabel.visibility = View.VISIBLE
                    dateLabel.text = DateFormat.format(dateFormat, dateTimeVal)
                    dayOfWeekLabel.text = activity.getString(
                        R.string.wr_day_of_week_format,
                        DateTimeUtils.dayOfWeek(dateTimeVal)
                    )
                    // The "H:mm" format gives a 24-hour time without a leading zero on the hour,
                    // so 9:05 splits into "9" and "05".
                    val (hour, minute) = DateFormat.format("H:mm", dateTimeVal).split(":")
                    hourLabel.text = hour
                    minuteLabel.text = minute
                    // The formatted date-time and the status are joined with the default ", "
                    // separator to form the spoken description.
                    val talkback = listOf(
                        DateFormat.format(dateTimeFormat, dateTimeVal),
                        stateLabel.text
                    ).joinToString()
                    talkbackView.contentDescription = talkback
                    timeSeek.contentDescription = activity.getString(R.string.wr_description_seekbar, talkback)

                    // Reload is hidden at the present offset and shown for any past or future
                    // offset.
                    reloadButton.visibility = if (offsetVal == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * This collector is not kept in jobs, so mode changes never cancel it, and each call to start
     * adds another one.
     */
    fun start() {
        radarViewModel.radarState.collectIn(activity) {
            onRadarModeChange(it)
        }
    }

    private companion object {
        /**
         * This is the delay before the first step and between auto-play steps.
         */
        const val AUTO_PLAY_PROGRESSS_INTERVAL_MILLIS = 900L
    }
}
