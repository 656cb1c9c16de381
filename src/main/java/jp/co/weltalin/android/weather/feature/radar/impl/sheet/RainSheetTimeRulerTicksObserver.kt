/*
 * Pushes new time ruler ticks to both the ruler and the seek bar, and skips the update when the
 * ticks are null or no sheet binding exists.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTicks

internal class RainSheetTimeRulerTicksObserver(
    private val controller: RainSheetController,
) {
    suspend operator fun invoke(ticks: TimeRulerTicks?): Unit = with(controller) {
        val binding = binding
        if (binding != null && ticks != null) {
            binding.timeRuler.setTicks(ticks)
            binding.timeSeek.setTicks(ticks)
        }
    }
}
