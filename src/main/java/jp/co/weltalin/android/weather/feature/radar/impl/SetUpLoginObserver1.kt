/*
 * Styles the login button for the login state: logged in gives the post icon in the link color,
 * logged out the off icon in the secondary text color.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.content.res.ColorStateList
import com.google.protobuf.ThemeColors
import jp.co.weltalin.android.weather.feature.common.R
import util.applyTintAttr

private suspend fun RadarActivityDelegateImpl.setUpLoginObserver1(isLoggedIn: Boolean) {
    with(binding) {
        if (isLoggedIn) {
            loginButton.setIconResource(R.drawable.wr_ic_kizashi_post)
            // One resolved color feeds both the icon tint and the text, so the two match.
            val color = ThemeColors.resolveColor(context, R.attr.colorTextLink)
            loginButton.iconTint = ColorStateList.valueOf(color)
            loginButton.setTextColor(color)
        } else {
            loginButton.setIconResource(R.drawable.wr_ic_kizashi_post_off)
            val color = ThemeColors.resolveColor(context, R.attr.colorTextSecondary)
            loginButton.iconTint = ColorStateList.valueOf(color)
            // The text here is colored through applyTintAttr with the same attribute rather than
            // setTextColor.
            loginButton.applyTintAttr(R.attr.colorTextSecondary)
        }
    }
}
