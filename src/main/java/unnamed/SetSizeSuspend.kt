/*
 * A two-argument suspend lambda that packs x and y into one Long and passes it to
 * SizeHelper.update on the node's size state. create builds a fresh copy for each invocation.
 * invokeSuspend runs in two phases tracked by started: the first call starts the update, and a
 * resumed call only checks the result.
 */
package unnamed

class SetSizeSuspend(
    @JvmField val node: SizeNode,
    @JvmField val x: Float,
    @JvmField val y: Float,
    completion: Continuation4<*>
) : SuspendLambdaBase(2, completion), TwoArgFunction {
    @JvmField var started: Boolean = false

    override fun create(value: Any?, completion: Continuation4<*>): Continuation4<DrawableSelector> {
        val x = this.x
        val y = this.y
        return SetSizeSuspend(node, x, y, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation4<*>) as SetSizeSuspend).invokeSuspend(DrawableSelector.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val isStarted = started
        if (isStarted) {
            if (!isStarted) {
                ThrowHelper.exception("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            PreferenceFactory.checkResult(result)
        } else {
            PreferenceFactory.checkResult(result)
            // x in the high 32 bits, y in the low 32 bits
            val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            // Set before the update so that, if it suspends, the resume re-enters through the
            // started branch and does not start a second update.
            started = true
            val outcome = SizeHelper.update(node.sizeState, packed, this)
            val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
            // When update suspends, the suspension marker is passed up; otherwise the unit value
            // DrawableSelector.INSTANCE is returned at once.
            if (outcome === suspended) {
                return suspended
            }
        }
        return DrawableSelector.INSTANCE
    }
}
