package databinding

import android.view.View
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.typhoon.TyphoonRecyclerView

/** A typhoon's page: its list. */
class WrFragmentTyphoonPageBinding(val root: TyphoonRecyclerView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = WrFragmentTyphoonPageBinding(view as TyphoonRecyclerView)
    }
}
