/*
 * Restyles the kizashiPost button by login state: logged in gets the normal post icon, with one
 * j_2.A value for colorTextLink used as both icon tint and text color; logged out gets the off
 * icon tinted from colorTextSecondary.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.content.res.ColorStateList
import androidx.compose.foundation.layout.j_2
import androidx.compose.ui.graphics.b0_2
import jp.co.weltalin.android.weather.type1.R

internal class KizashiPostStyle(
    private val activity: ZoomRadarActivity
) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            activity.binding.kizashiPost.run {
                setIconResource(R.drawable.ic_kizashi_post)
                j_2.A(activity, R.attr.colorTextLink).let {
                    iconTint = ColorStateList.valueOf(it)
                    setTextColor(it)
                }
            }
        } else {
            activity.binding.kizashiPost.run {
                setIconResource(R.drawable.ic_kizashi_post_off)
                iconTint = ColorStateList.valueOf(
                    j_2.A(activity, R.attr.colorTextSecondary)
                )
                // Unlike the logged-in branch, no setTextColor call is made here; b0_2.O is given
                // the button and colorTextSecondary instead.
                b0_2.O(this, R.attr.colorTextSecondary)
            }
        }
    }
}
