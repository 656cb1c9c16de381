package jp.co.weltalin.android.weather.feature.radar.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import jp.co.weltalin.android.weather.feature.radar.R

/** The typhoon mode's sheet: message, time, one tab and page per typhoon, and the thumb, shadow and fade it moves. */
class WrLayoutRadarSheetTyphoonBinding(
    val root: View,
    val actionSheetThumb: View,
    val typhoonTime: TextView,
    val typhoonText: TextView,
    val typhoonTab: TabLayout,
    val typhoonShadow: View,
    val typhoonPager: ViewPager2,
    val typhoonFade: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WrLayoutRadarSheetTyphoonBinding {
            val root = inflater.inflate(R.layout.wr_layout_radar_sheet_typhoon, parent, attachToParent)
            return WrLayoutRadarSheetTyphoonBinding(
                root, root.findViewById(R.id.action_sheet_thumb)!!, root.findViewById(R.id.typhoon_time)!!, root.findViewById(R.id.typhoon_text)!!,
                root.findViewById(R.id.typhoon_tab)!!, root.findViewById(R.id.typhoon_shadow)!!, root.findViewById(R.id.typhoon_pager)!!,
                root.findViewById(R.id.typhoon_fade)!!,
            )
        }
    }
}
