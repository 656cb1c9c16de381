/*
 * Updates the location button's image and tint from the map location state: MATCH_CENTER shows the
 * filled current-location icon and PERMITTED the outline icon, both tinted with the colorTextLink
 * value, while NO_PERMISSION shows the off icon with colorTextSecondary.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.content.res.ColorStateList
import androidx.compose.foundation.layout.j_2
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel.MapLocationState

internal class MapLocationIconUpdater(
    private val activity: ZoomRadarActivity
) : (MapLocationState?) -> Unit {
    override fun invoke(centerTarget: MapLocationState?) {
        // A null state returns at once, and any state not listed falls to the empty else branch;
        // in both cases the button keeps its current icon and tint.
        when (centerTarget ?: return) {
            MapLocationState.MATCH_CENTER -> {
                activity.binding.locationButton.let {
                    it.setImageResource(R.drawable.ic_current_location)
                    it.imageTintList = ColorStateList.valueOf(
                        j_2.A(activity, R.attr.colorTextLink)
                    )
                }
            }
            MapLocationState.PERMITTED -> {
                activity.binding.locationButton.let {
                    it.setImageResource(R.drawable.ic_current_location_outline)
                    it.imageTintList = ColorStateList.valueOf(
                        j_2.A(activity, R.attr.colorTextLink)
                    )
                }
            }
            MapLocationState.NO_PERMISSION -> {
                activity.binding.locationButton.let {
                    it.setImageResource(R.drawable.ic_current_location_off)
                    it.imageTintList = ColorStateList.valueOf(
                        j_2.A(activity, R.attr.colorTextSecondary)
                    )
                }
            }
            else -> {}
        }
    }
}
