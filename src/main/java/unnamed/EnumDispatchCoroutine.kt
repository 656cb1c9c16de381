/*
 * Walks the ListenerAction steps in order and picks a StepHandler call by each step's ordinal: 0
 * is skipped, 1 dispatches and 2 finishes. Any higher ordinal calls throwUnsupportedOperation and
 * ends the walk.
 */
package unnamed

class EnumDispatchCoroutine(
    private val steps: Array<ListenerAction>,
    private val stepHandler: StepHandler,
    private val dataProcessor: DataProcessor,
) : suspend (CoroutineScope2) -> Unit {

    override suspend fun invoke(scope: CoroutineScope2) {
        val length = steps.size
        var index: Int = 0
        while (true) {
            if (index >= length) {
                break
            }

            val step = steps[index]
            // index moves forward before the call, so index - 1 is the current step's position;
            // for the first step this is 0.
            index = index + 1
            when (step.ordinal) {
                0 -> {
                }

                1 -> {
                    stepHandler.dispatchStep(dataProcessor, (index - 1))
                }

                2 -> {
                    stepHandler.finishStep(dataProcessor, (index - 1))
                }

                else -> {
                    ThrowHelper.throwUnsupportedOperation()
                    return
                }
            }
        }
        return
    }

}
