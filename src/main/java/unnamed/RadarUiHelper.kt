package unnamed

import android.app.Activity
import android.text.format.DateFormat
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.view.isVisible
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import radarframe.RadarFrameList

/**
 * 地図の時刻スライダーと再生ボタン。スライダーは表示中のモードのフレームを選び（[RadarViewModel.frameOffset]）、
 * 再生中は 900 ms ごとに一つ先のフレームへ進み、最後のフレームの次で止まる。スライダーに触れると再生は止まる。
 */
class RadarUiHelper(
    private val activity: Activity,
    private val binding: RadarBinding,
    private val viewModel: RadarViewModel,
) {
    private val timeSeek: SeekBar = binding.timelineLayout.findViewById<SeekBar>(R.id.time_seek)!!
    private val play: ImageView = binding.timelineLayout.findViewById<ImageView>(R.id.play)!!
    private var frames: RadarFrameList? = null
    private var playing = false

    private val playRunnable: Runnable = object : Runnable {
        override fun run() {
            val nextOffset = viewModel.frameOffset.value + 1
            if (frames?.frameAt(nextOffset) != null) {
                viewModel.frameOffset.value = nextOffset
                play.postDelayed(this, 900L)
            } else {
                resetPlayButton()
            }
        }
    }

    init {
        timeSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val frames = frames ?: return
                if (fromUser) viewModel.frameOffset.value = progress - frames.startIndex
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = resetPlayButton()

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        play.setOnClickListener {
            if (playing) {
                resetPlayButton()
            } else {
                play.setImageResource(R.drawable.wr_ic_pause)
                play.contentDescription = activity.getString(R.string.wr_description_action_sheet_pause)
                play.removeCallbacks(playRunnable)
                play.postDelayed(playRunnable, 900L)
                playing = true
            }
        }
        resetPlayButton()
    }

    /** The frames of the mode shown; the time line hides for a mode without frames. */
    fun setFrames(frames: RadarFrameList?) {
        this.frames = frames?.takeIf { it.isValid }
        binding.timelineLayout.isVisible = this.frames != null
        val shown = this.frames ?: return resetPlayButton()
        timeSeek.max = shown.frames.size - 1
        showOffset(viewModel.frameOffset.value)
    }

    /** Puts the slider on the frame [offset] steps from the present one, with its time. */
    fun showOffset(offset: Int) {
        val frames = frames ?: return
        timeSeek.progress = frames.startIndex + offset
        binding.timelineText.text = frames.frameAt(offset)?.let { DateFormat.format("H:mm", it.time) } ?: ""
    }

    fun resetPlayButton() {
        play.removeCallbacks(playRunnable)
        play.setImageResource(R.drawable.wr_ic_play)
        play.contentDescription = activity.getString(R.string.wr_description_action_sheet_play)
        playing = false
    }
}
