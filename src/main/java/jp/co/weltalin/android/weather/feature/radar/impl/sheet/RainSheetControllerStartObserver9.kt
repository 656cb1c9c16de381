package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import forecast.ForecastTimeline

import jp.co.weltalin.android.weather.feature.radar.R

internal class RainSheetControllerStartObserver9(
    private val controller: RainSheetController,
) : ResolvedSuspendLambda<Pair<ForecastTimeline?, Int?>, Unit>() {
    override suspend fun invoke(selection: Pair<ForecastTimeline?, Int?>) {
        val forecast = selection.first
        val currentSelectedIndex = selection.second
        val binding = controller.binding ?: return
        // Without a selected index the rain text keeps whatever it last showed.
        if (currentSelectedIndex == null) {
            return
        }
        // The selected index counts from the timeline's startIndex, so index 0 reads slot
        // startIndex; an out-of-range index yields null.
        val currentSlot = forecast?.slots?.getOrNull(forecast.startIndex + currentSelectedIndex)
        // An empty timeline shows nothing; a missing slot shows a dash read out as "no rain".
        (currentSlot?.label ?: if (forecast == ForecastTimeline.EMPTY) "" else "－").also {
            binding.rainText.apply {
                text = it
                contentDescription =
                    if (it == "－") {
                        controller._activity.getString(R.string.wr_description_action_sheet_no_rain)
                    } else it
            }
        }
    }
}
