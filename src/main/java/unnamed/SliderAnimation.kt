/*
 * Moves an animated float toward the float in startValue, in steps no larger than threshold. Each
 * pass of the loop compares the current animated value with the target. If the gap is at least
 * threshold and the scroll delta does not ask for immediate application, it shifts by one
 * threshold step and tweens the rest. Otherwise it projects the whole offset at once. A pass
 * repeats only when the fling controller or the step callback set the shared flag.
 */
package unnamed

class SliderAnimation(
    val startValue: FloatHolder,
    val targetValue: SearchQueryHolder,
    val velocityTarget: SearchQueryHolder,
    val threshold: Float,
    val controller: ScrollFlingController,
    val tolerance: Float,
    val spec: NestedFlingController,
) {
    suspend fun execute(swipe: SwipeState) {
        val f = this.startValue
        val h = this.targetValue
        val h2 = this.velocityTarget
        // The flag is cleared at the top of each pass, so the loop ends unless a fling call sets
        // it again.
        val f2 = BooleanHolder()
        f2.value = true
        while (f2.value) {
            f2.value = false

            val floatValue2 = ((h.value as AnimatedValue).valueState.value as Number).toFloat()
            val offset = (f.value - floatValue2)
            val booleanValue = (h2.value as MouseWheelScrollDelta).shouldApplyImmediately
            if (!booleanValue) {
                val abs = Math.abs(offset)
                if (!(abs < threshold)) {
                    // move by one threshold-sized step and animate towards the target
                    val signum = Math.signum(offset)
                    controller.projectOffset(swipe, signum * threshold)
                    val current = h.value as AnimatedValue
                    val f3 = (current.valueState.value as Number).toFloat()
                    // The held AnimatedValue is replaced, not mutated, so later reads of h see the
                    // advanced value.
                    val value = current.withValue(f3 + signum * threshold)
                    h.value = value
                    val divOffset = Math.abs(f.value - (value.valueState.value as Number).toFloat()) / tolerance
                    val i2 = ClassTypes.roundToInt(divOffset)
                    // Worked example: target 35, animated value now 10, tolerance 0.5 gives 25 /
                    // 0.5 = 50 ms; any result above 100 is capped at 100.
                    val i: Int = when { i2 <= 100 -> i2 else -> 100 }
                    val hp2 = h.value as AnimatedValue
                    val target = f.value
                    // f2 is handed to the step callback, so the animation itself can request
                    // another pass.
                    val pc1 = PerformFlingStep(controller, h2, f, spec, f2, 2)
                    val jt1 = FloatHolder()
                    val startFloat = (hp2.valueState.value as Number).toFloat()
                    jt1.value = startFloat
                    val p2 = tween(durationMillis = i, easing = Easings.standard)
                    val hp1 = AdViewParams(jt1, controller, swipe, pc1, 4)
                    UiHelpers.animateFloatTo(hp2, target, p2, true, hp1)
                    if (!f2.value) {
                        // The delay shrinks by the tween length, so the wait plus the animation
                        // stays 50 ms; a 50 ms tween gives zero delay.
                        f2.value = controller.flingAfterDelay(h2, f, spec, h, 50L - i)
                    }
                    continue
                }
            }
            // Gaps below threshold, or immediate mode, are applied in one projection without a
            // tween.
            controller.projectOffset(swipe, offset)
            f2.value = controller.flingAfterDelay(h2, f, spec, h, 50L)
        }
    }
}
