package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.core.radar.map.point.PointRadar

import jp.co.weltalin.android.weather.feature.radar.R

internal class RainSheetControllerStartObserver9(
    private val controller: RainSheetController,
) : ResolvedSuspendLambda<Pair<PointRadar?, Int>, Unit>() {
    override suspend fun invoke(selection: Pair<PointRadar?, Int>) {
        val forecast = selection.first
        val currentSelectedIndex = selection.second
        val binding = controller.binding ?: return
        // The selected index counts from the observed slot, so index 0 reads that slot; an
        // out-of-range index yields null.
        val currentSlot = forecast?.slotAt(currentSelectedIndex)
        // An empty timeline shows nothing; a missing slot shows a dash read out as "no rain".
        (currentSlot?.strengthText ?: if (forecast == PointRadar.EMPTY) "" else "－").also {
            binding.rainText.apply {
                text = it
                contentDescription =
                    if (it == "－") {
                        controller.activity.getString(R.string.wr_description_action_sheet_no_rain)
                    } else it
            }
        }
    }
}
