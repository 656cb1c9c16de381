package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.View
import databinding.RainSheetBinding

/** A tap on the rain sheet's forecast line moves the time seek to the slot it tells of: [offset] steps from the present. */
internal class ForecastClickListener(
    private val binding: RainSheetBinding,
    private val offset: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.timeSeek.scrollToOffset(offset, true)
    }
}
