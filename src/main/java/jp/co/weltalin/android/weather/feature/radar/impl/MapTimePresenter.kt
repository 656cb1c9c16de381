package jp.co.weltalin.android.weather.feature.radar.impl

import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * 地図の表示時刻（現在・予報・実況と時刻）。[updateMapTime] が出し、最後の更新から 1.5 秒後に [hideTask] が消す。
 */
class MapTimePresenter(val binding: Binding) {

    class Binding(val mapTime: View, val status: TextView, val time: TextView)

    /** The running fade, if any. */
    var animation: ViewPropertyAnimator? = null

    val hideTask = Runnable {
        animation = binding.mapTime.animate().alpha(0f).withEndAction {
            binding.mapTime.isVisible = false
            animation = null
        }.also { it.start() }
    }
}
