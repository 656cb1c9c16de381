/*
 * Wraps a suspending transform in one of three call shapes chosen by label, each with its own
 * input type and result.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class GlanceStateCollector(private val transform: suspend (Any?) -> Any?, private val label: Byte) {
   suspend operator fun invoke(input: Any?): Any? {
      when (label.toInt()) {
         0 -> {
            val state = transform(input as DataValue) as DataValue
            // mark the returned state as frozen
            (state.frozenFlag.value as AtomicBoolean).set(true)
            return state
         }
         1 -> {
            val copy = (input as DataValue).mutableCopy()
            // The value transform returns is discarded; the result of mutableCopy is what the
            // caller gets back.
            transform(copy)
            return copy
         }
         else -> {
            transform(input as LaunchScope)
            return Unit
         }
      }
   }
}
