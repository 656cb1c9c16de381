/*
 * Runs one fling through a nested controller. preFling takes part of the velocity, the remainder
 * is scrolled, and postFling receives what scrolling left over.
 */
package unnamed

internal class ShapeDelaySuspendLambda(private val owner: NestedFlingController) {

    suspend operator fun invoke(initialVelocity: Velocity): Velocity {

        val controller = owner

        val preFlingResult =
            controller.flingParams.preFling(initialVelocity)

        val consumed =
            initialVelocity - preFlingResult

        val scrollResult =
            controller.scrollBy(consumed)

        val afterScrollVelocity =
            consumed - scrollResult

        val postFlingResult =
            controller.flingParams.postFling(afterScrollVelocity, scrollResult)

        // Example: initial 100, preFling 20, so consumed is 80; scrollBy returns 30 and postFling
        // gets 50; if postFling returns 10, the result is 100 − (30 − 10) = 80.
        return initialVelocity - (scrollResult - postFlingResult)

    }
}
