package databinding

import android.view.View

/** The legend overlay's layout (wr_layout_legend_overlay). */
class LegendOverlayBinding(val rootView: View) {
    companion object {
        @JvmStatic
        fun bind(root: View) = LegendOverlayBinding(root)
    }
}
