package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.R

/** A typhoon page's outline and image. */
class WrItemTyphoonGaikyoBinding(val root: View, val typhoonGaikyo: TextView, val typhoonImage: ImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WrItemTyphoonGaikyoBinding {
            val root = inflater.inflate(R.layout.wr_item_typhoon_gaikyo, parent, attachToParent)
            return WrItemTyphoonGaikyoBinding(root, root.findViewById(R.id.typhoon_gaikyo)!!, root.findViewById(R.id.typhoon_image)!!)
        }
    }
}
