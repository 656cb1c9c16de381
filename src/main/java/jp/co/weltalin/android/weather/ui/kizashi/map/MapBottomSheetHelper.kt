/*
 * Drives a bottom sheet's visible height by resizing the `cardTop` spacer between 0 and
 * `collapsedHeight`, either directly or through a decelerating `ValueAnimator`. `show` and `hide`
 * first report the target state (1 or 0) to `stateListener`, cancel any running animation, then
 * animate toward their target. Every height change goes through `setHeight`, which also reports
 * the height as a fraction of `collapsedHeight` to `offsetListener`. The touch listeners installed
 * in `init` receive this instance and can read and change its drag and scroll fields.
 */
package jp.co.weltalin.android.weather.ui.kizashi.map

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import databinding.MapBottomSheetBinding
import jp.co.weltalin.android.weather.type1.R

@SuppressLint("ClickableViewAccessibility")
class MapBottomSheetHelper(binding: MapBottomSheetBinding) {
  val collapsedHeight: Int
  val cardTop: Space
  var offsetListener: (Float) -> Unit
  var stateListener: (Int) -> Unit
  var isDragging: Boolean
  var isScrolling: Boolean
  var touchStartX: Float
  var touchStartY: Float
  val touchSlop: Int
  val minDragDistance: Float
  var velocityTracker: VelocityTracker?
  private var runningAnimator: ValueAnimator? = null

  init {
    val context = binding.root.context
    collapsedHeight = context.resources.getDimensionPixelSize(R.dimen.kizashi_map_comment_card_height)
    cardTop = binding.cardTop
    touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    // Density times 0.1, so a density of 3 gives a threshold of 0.3 pixels.
    minDragDistance = context.resources.displayMetrics.density * 0.1f
    offsetListener = { }
    stateListener = { }
    isDragging = false
    isScrolling = false
    touchStartX = 0f
    touchStartY = 0f
    velocityTracker = null
    // Both listeners get this helper, so they share the same drag and velocity fields.
    binding.sheetLayout.setOnInterceptTouchListener(InterceptTouchListener(this))
    binding.sheetLayout.setOnTouchListener(SheetTouchListener(this))
  }

  fun show(millis: Long, startDelay: Long) {
    stateListener(1)
    // Cancelling first stops an older animation from writing heights that compete with the new
    // one.
    runningAnimator?.cancel()
    runningAnimator = null
    // Even when no animation is needed, `setHeight` still runs so `offsetListener` receives the
    // final ratio of 1.
    if (cardTop.height == collapsedHeight) {
      setHeight(collapsedHeight)
      return
    }
    val animator = ValueAnimator.ofInt(cardTop.height, collapsedHeight)
    runningAnimator = animator
    animator.duration = millis
    // Only `show` supports a start delay. `hide` begins at once.
    animator.startDelay = startDelay
    animator.interpolator = DecelerateInterpolator()
    animator.addUpdateListener { setHeight(it.animatedValue as Int) }
    animator.start()
  }

  fun hide(millis: Long) {
    stateListener(0)
    runningAnimator?.cancel()
    runningAnimator = null
    // When the sheet is already hidden, `setHeight(0)` still reports an offset of 0.
    if (cardTop.height == 0) {
      setHeight(0)
      return
    }
    val animator = ValueAnimator.ofInt(cardTop.height, 0)
    runningAnimator = animator
    animator.duration = millis
    animator.interpolator = DecelerateInterpolator()
    animator.addUpdateListener { setHeight(it.animatedValue as Int) }
    animator.start()
  }

  fun setHeight(height: Int) {
    cardTop.updateLayoutParams<ConstraintLayout.LayoutParams> { this.height = height }
    // A height of 60 with `collapsedHeight` 120 reports 0.5. Heights above `collapsedHeight`
    // report values above 1.
    offsetListener((height.toFloat() / collapsedHeight.toFloat()))
  }
}
