/*
 * Starts the action sheet's tutorial move: it puts the sheet manager into state 2, then animates
 * the sheet's bottom margin from its current value to the manager's peek height over 300 ms. The
 * animation frames and its lifecycle events go to listeners that each get the same manager.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.animation.ValueAnimator
import android.view.ViewGroup
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.ActionSheetAnimatorListener
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.ActionSheetManager
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.ActionSheetUpdateListener

internal class StartTutorialAction(private val activity: ZoomRadarActivity) : () -> Unit {
    override fun invoke() {
        val actionSheetManager: ActionSheetManager = activity.actionSheetManager

        // The state is set before the peek height is read, so the target is taken after the state
        // change.
        actionSheetManager.setState(2)
        val target = actionSheetManager.peekHeight()
        val actionSheet = actionSheetManager.binding.actionSheetHeight
        val layoutParams = actionSheet.layoutParams as? ViewGroup.MarginLayoutParams

        // If the layout params carry no margins, the animation starts from 0.
        val bottomMargin = layoutParams?.bottomMargin ?: 0

        val valueAnimator = ValueAnimator.ofInt(bottomMargin, target)
        val duration = 300
        valueAnimator.setDuration(duration.toLong())

        val actionSheetUpdateListener = ActionSheetUpdateListener(actionSheetManager)
        valueAnimator.addUpdateListener(actionSheetUpdateListener)

        val actionSheetAnimatorListener = ActionSheetAnimatorListener(actionSheetManager)
        valueAnimator.addListener(actionSheetAnimatorListener)

        valueAnimator.start()
    }
}
