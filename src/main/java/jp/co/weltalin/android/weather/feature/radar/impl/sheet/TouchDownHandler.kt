/*
 * Starts a drag of the action sheet by saving the sheet height view's current bottom margin on the
 * manager, then switching the manager into the dragging state. TouchMoveHandler and TouchUpHandler
 * later work from that saved margin.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.ViewGroup
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TouchDownHandler(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    ActionSheetManager::class.java,
    "onDown",
    "onDown()V",
    0,
), Function0<Unit> {
    override fun invoke() {
        val manager = receiver as ActionSheetManager
        val actionSheetHeight = manager.binding.actionSheetHeight
        // Layout params that are null or not MarginLayoutParams leave the saved origin at 0.
        val params = actionSheetHeight.layoutParams as? ViewGroup.MarginLayoutParams
        // Remember where the drag started so moves are applied relative to it
        manager.dragStartMargin = params?.bottomMargin ?: 0
        // 1: dragging
        manager.setDragState(1)
    }
}
