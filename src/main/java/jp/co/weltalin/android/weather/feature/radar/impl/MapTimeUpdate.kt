/*
 * Shows the map's displayed time with a present, future or past label, then hides it again after a
 * pause. The view binding, the running fade animation and the shared hide task all live on
 * mapTimePresenter. Because they are shared, each call cancels the previous fade and re-posts the
 * same hide task.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.text.format.DateFormat
import androidx.core.view.isVisible
import jp.co.weltalin.android.weather.feature.radar.R

/**
 * 地図の表示時刻を更新する。
 *
 * - null のときは時刻表示を非表示にするだけで終える。
 * - 新しい値ごとに時刻表示を出し直し、1.5 秒後に非表示処理を走らせる。前回投入した非表示処理を
 *   `removeCallbacks` で取り消してから投入し直すことで、連続更新でも最後の更新から 1.5 秒後にだけ走る。
 */
internal suspend fun RadarActivityDelegateImpl.updateMapTime(mapTime: Pair<Long, Int>?) {
    val mapTimeBinding = mapTimePresenter.binding
    // A null value returns before any cancelling, so a running fade and a pending hide task are
    // left as they are.
    if (mapTime == null) {
        mapTimeBinding.mapTime.isVisible = false
        return
    }

    // Only the sign of offset matters for the label. For example, an offset of -3 selects the past
    // label.
    val (millis, offset) = mapTime

    // 実行中のアニメーションは次の値を反映する前に打ち切り、不透明に戻す。
    mapTimePresenter.animation?.let {
        it.cancel()
        mapTimeBinding.mapTime.alpha = 1f
        mapTimePresenter.animation = null
    }

    // 現在・未来・過去に応じてラベルを切り替え、時刻を H:mm でフォーマットする。
    mapTimeBinding.status.setText(
        when {
            offset == 0 -> R.string.wr_datetime_status_present
            offset > 0 -> R.string.wr_datetime_status_future
            else -> R.string.wr_datetime_status_past
        }
    )
    // H is the 24-hour field without a leading zero, so 09:05 renders as 9:05 and 21:05 stays
    // 21:05.
    val formattedTime: CharSequence = DateFormat.format("H:mm", millis)
    mapTimeBinding.time.text = formattedTime

    // 非表示のときはフェードインで表示する。
    if (!mapTimeBinding.mapTime.isVisible) {
        mapTimeBinding.mapTime.isVisible = true
        // Alpha is set to 0 first so the fade starts fully transparent. An already visible label
        // just changes its text, without fading.
        mapTimeBinding.mapTime.alpha = 0f
        mapTimeBinding.mapTime.animate().alpha(1f).start()
    }

    // 連続更新時は同じ非表示処理を取り消して再投入することで、
    // 「最後の更新から 1.5 秒経過した時点」で初めて非表示処理が走るようにする。
    mapTimeBinding.mapTime.removeCallbacks(mapTimePresenter.hideTask)
    mapTimeBinding.mapTime.postDelayed(
        mapTimePresenter.hideTask,
        1500L
    )
}
