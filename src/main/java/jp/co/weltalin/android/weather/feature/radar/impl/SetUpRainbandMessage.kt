package jp.co.weltalin.android.weather.feature.radar.impl

import android.view.View
import androidx.lifecycle.lifecycleScope
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 線状降水帯のメッセージ: 雨雲モードで、雨雲レーダーが線状降水帯を伝えているあいだ出す。閉じるとこの画面では出さない。
 */
internal fun RadarActivityDelegateImpl.setUpRainbandMessage() {
    val shown = SetUpRainbandMessage1()
    val show = SetUpRainbandMessage2(this)
    activity.lifecycleScope.launch {
        combine(viewModel.radarState, viewModel.rainbandMessageOpen, viewModel.rainFrames) { state, open, frames -> shown(state.mode, open, frames) }
            .distinctUntilChanged()
            .collect { show(it) }
    }
}

/** The screen's delegate's buttons; action 1 closes the rainband message. */
internal class DelegateClickListener(private val delegate: RadarActivityDelegateImpl, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 1) delegate.viewModel.rainbandMessageOpen.value = false
    }
}

/** The rainband message was shown. */
internal fun RadarLogger.showRainband() = logger.sendView(RadarLogger.RAINBAND)
