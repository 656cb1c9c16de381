/*
 * Pushes one TimeRulerTicks value to both the time ruler and the seek bar so they share ticks; a
 * null value or missing binding leaves both unchanged.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTicks

internal class WindSheetTicksBinder(
    private val controller: WindSheetController,
) {
    suspend operator fun invoke(ticks: TimeRulerTicks?) {
        val binding = controller.binding ?: return
        ticks?.let {
            binding.timeRuler.setTicks(it)
            binding.timeSeek.setTicks(it)
        }
    }
}
