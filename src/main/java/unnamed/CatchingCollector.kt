/*
 * Runs the upstream step through an AbortingCollector and swallows only the CollectAbortException
 * that carries this call's own token, so collection can stop early while other aborts still
 * propagate.
 */
package unnamed

class CatchingCollector(private val upstream: SuspendStep, mode: Int) : SuspendStep {
  private val mode: Byte = mode.toByte()

  override suspend fun execute(collector: ActionCallback2) {
    val eventToCatch: Any = Any()
    val state = CollectState()

    try {
      upstream.execute(
        AbortingCollector(
          state,
          mode,
          collector,
          eventToCatch,
        )
      )
    } catch (exception: CollectAbortException) {
      // Only the abort raised for this collection is swallowed.
      if (exception.owner !== eventToCatch) throw exception
    }
  }
}
