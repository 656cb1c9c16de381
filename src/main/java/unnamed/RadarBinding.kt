package unnamed

import android.view.ViewStub
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.maps.MapView
import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout
import jp.co.weltalin.android.weather.type1.R

/** The views of the radar screen's layout that RadarActivity looks up. */
class RadarBinding(
    val root: ConstraintLayout,
    val actionSheet: InterceptableFrameLayout,
    val headerSpace: Space,
    val titleIcon: ImageView,
    val titleText: TextView,
    val subtitleText: TextView,
    val topSpace: Space,
    val bottomSpace: Space,
    val guideline: Guideline,
    val sideSpace: Space,
    val headerImage: ImageView,
    val legendImage: ImageView,
    val menuImage: ImageView,
    val locationFab: FloatingActionButton,
    val mapInfoLayout: LinearLayout,
    val mapInfoTitle: TextView,
    val mapInfoText: TextView,
    val mapView: MapView,
    val mapFab: FloatingActionButton,
    val layerFab: FloatingActionButton,
    val modeMessageModule: TextView,
    val modeSwitchContainer: LinearLayout,
    val modeSwitchScroll: HorizontalScrollView,
    val reloadMessage: TextView,
    val actionImage: ImageView,
    val failToLoadMapModule: TextView,
    val badgeImage: ImageView,
    val timelineLayout: ConstraintLayout,
    val timelineText: TextView,
    val bannerLayout: LinearLayout,
    val sheetContainer: FragmentContainerView,
    val sheetHandle: ImageView,
    val footerText: TextView,
) {
    /** The rainband message, inflated when it first shows. */
    val rainbandStub: ViewStub = root.findViewById(R.id.rainband_stub)!!

    /** Its bottom margin is the action sheet's height. */
    val actionSheetHeight: Space = root.findViewById(R.id.action_sheet_height)!!
}
