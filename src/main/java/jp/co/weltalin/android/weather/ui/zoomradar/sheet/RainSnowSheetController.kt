/*
 * Swaps a rain/snow time-seek sheet into the shared action sheet container when the radar mode
 * observed from ZoomRadarViewModel changes to or from RAIN_SNOW. On leaving the mode, start()
 * stops autoplay, detaches the sheet and removes three LiveData observers. On entering, it shows
 * the sheet, inflating and wiring a new binding if none is held, and adds those observers again.
 * The binding field is the shared state: autoPlayRunnable and stopAutoPlay do nothing while it is
 * null.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import databinding.ActionSheetBinding
import databinding.RadarSheetRainSnowBinding
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.ActivityObserver
import jp.co.weltalin.android.weather.ui.detail.DetailObserver
import jp.co.weltalin.android.weather.ui.view.InterceptableFrameLayout
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RainSnowViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.ActionSheetManager.SheetHeight
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.view.SheetView
import jp.co.weltalin.android.weather.util.Yid
import listener.SheetClickListener

/**
 * レイヤーシートに時間選択などを加えた雨雪モード専用のシートを表示するクラス
 */
class RainSnowSheetController(
    val activity: FragmentActivity,
    actionSheetBinding: ActionSheetBinding,
    val sheetHeightListener: (SheetHeight, List<SheetHeight>) -> Unit,
) {
    /**
     * Container that the sheet root is added to and removed from on each mode change.
     */
    val actionSheet: InterceptableFrameLayout = actionSheetBinding.actionSheet
    /**
     * One params instance, reused on every addView, makes the sheet fill the container.
     */
    val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
    )
    val sheetView = SheetView(activity)
    /**
     * Non-null only while the rain/snow sheet is shown; it is set on inflation and cleared on
     * leaving the mode.
     */
    var binding: RadarSheetRainSnowBinding? = null
    /**
     * Activity-scoped delegates, resolved on first use through the getters below, so these are the
     * same instances other users of the activity get.
     */
    val zoomRadarViewModelLazy = activity.viewModels<ZoomRadarViewModel>()
    val rainSnowViewModelLazy = activity.viewModels<RainSnowViewModel>()
    val activityLoggerLazy = activity.viewModels<ZoomRadarActivityLogger>()
    val radarMapDateFormat: String = activity.getString(R.string.radar_map_date_format)
    val descriptionDateTimeFormat: String = activity.getString(R.string.description_format_date_time)
    /**
     * Kept as fields so that removeObserver gets the same references that observe was given.
     */
    val detailObserver = DetailObserver(this, 2)
    val heightObserver = HeightObserver(this, 1)
    val activityObserver = ActivityObserver(this, 4)
    val zoomRadarViewModel: ZoomRadarViewModel get() = zoomRadarViewModelLazy.value
    val rainSnowViewModel: RainSnowViewModel get() = rainSnowViewModelLazy.value
    val activityLogger: ZoomRadarActivityLogger get() = activityLoggerLazy.value

    var isAutoPlaying = false

    fun start() {
        // The from branch runs before the to branch, so a change that leaves and enters RAIN_SNOW
        // tears down first.
        zoomRadarViewModel.modeSubject.observe(activity) { modeState: ZoomRadarViewModel.ModeState ->
            if (modeState.from == RadarMode.RAIN_SNOW) {
                this.binding?.let {
                    // Must run before binding is cleared, because stopAutoPlay returns early on a
                    // null binding and would leave the runnable posted.
                    stopAutoPlay()
                    actionSheet.removeView(it.root)
                    rainSnowViewModel.layerSetSubject.removeObserver(detailObserver)
                    rainSnowViewModel.sheetTimeAndOffsetLiveData.removeObserver(heightObserver)
                    Yid.stateLiveData().removeObserver(activityObserver)
                    this.binding = null
                }
            }
            if (modeState.to == RadarMode.RAIN_SNOW) {
                // Reports SMALL as the height and as the only allowed height.
                sheetHeightListener.invoke(SheetHeight.SMALL, listOf(SheetHeight.SMALL))
                val binding = this.binding
                    ?: RadarSheetRainSnowBinding.inflate(
                        activity.layoutInflater,
                        actionSheet,
                        false,
                    ).also {
                        this.binding = it
                        setUpSheetView(it)
                    }
                // Inflated with the container as parent but not attached, so it is attached here
                // explicitly.
                actionSheet.addView(binding.root, layoutParams)
                // The seek starts from offset 0 each time the mode is entered.
                binding.timeSeek.scrollToOffset(0)
                rainSnowViewModel.layerSetSubject.observe(activity, detailObserver)
                rainSnowViewModel.sheetTimeAndOffsetLiveData.observe(activity, heightObserver)
                Yid.stateLiveData().observe(activity, activityObserver)
            }
        }
    }

    private fun setUpSheetView(binding: RadarSheetRainSnowBinding) {
        // Each offset reported by the seek is passed on to the view model.
        binding.timeSeek.progressOffsetLiveData.observe(activity) {
            rainSnowViewModel.sheetOffset.l(it)
        }

        binding.timeSeek.setScrollOverLimitListener {
            // trySend does not suspend, and its result is not checked.
            zoomRadarViewModel.scrollOverLimitChannel.trySend(Unit)
            // スクロールの操作を受けたら自動再生を外す
            stopAutoPlay()
        }

        binding.timeSeek.setTouchStartListener {
            stopAutoPlay()
        }

        binding.timeSeek.setDragUpListener {
            // 雨雪モードにおける時間ruler操作のロガー実行
            activityLogger.logger.log(ZoomRadarActivityLogger.TIME_SEEK_DRAG_UP)
        }

        binding.playButton.setOnClickListener(SheetClickListener(6, this, binding))
    }

    val autoPlayRunnable: Runnable = object : Runnable {
        override fun run() {
            // A null binding means the sheet was removed, so the loop ends without reposting.
            val binding = binding ?: return
            val timeSeek = binding.timeSeek
            // Example: current offset 3 scrolls to 4; if 4 is in offsetRange the runnable reposts
            // after 900 ms, otherwise autoplay stops after that scroll.
            val nextOffset = rainSnowViewModel.currentOffset() + 1

            timeSeek.scrollToOffset(nextOffset, true)

            val offsetRange = timeSeek.offsetRange
            if (nextOffset in offsetRange) {
                binding.root.postDelayed(this, 900)
            } else {
                // 最大オフセットに到達したら自動再生終了
                stopAutoPlay()
            }
        }
    }

    /**
     * Removes any pending autoplay step and resets the button icon and description to play;
     * calling it when nothing is playing has no extra effect.
     */
    fun stopAutoPlay() {
        val binding = binding ?: return
        binding.root.removeCallbacks(autoPlayRunnable)
        binding.playButton.setImageResource(R.drawable.ic_play)
        binding.playButton.contentDescription = activity.getString(R.string.description_action_sheet_play)
        isAutoPlaying = false
    }
}
