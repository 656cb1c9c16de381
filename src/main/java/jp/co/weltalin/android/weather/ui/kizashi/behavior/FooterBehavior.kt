/*
 * Keeps a footer view in step with an AppBarLayout inside a CoordinatorLayout, translating the
 * footer down as the app bar scrolls up.
 */
package jp.co.weltalin.android.weather.ui.kizashi.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FooterBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Slide the footer in proportion to the app bar's offset
        val offset = -dependency.y * child.height / dependency.height
        child.translationY = offset
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true
    }
}
