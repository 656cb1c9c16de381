/*
 * Merges an array of values into one emission. Kind 0 emits them as a list. Any other kind emits
 * the first policy that is not NoOpPolicy.INSTANCE, or NoOpPolicy.INSTANCE when every value is
 * that or the array is empty.
 */
package unnamed

class CombinedSuspendLambda(val kind: Byte) {
    suspend fun invoke(collector: FlowCollector2, values: Array<Any>) {
        when (kind.toInt()) {
            0 -> {
                collector.emit(ArrayHelpers.toArrayList(values as Array<Payload>))
            }
            else -> {
                var result: Policy? = null
                for (value in values as Array<Policy>) {
                    if (value != NoOpPolicy.INSTANCE) {
                        result = value
                        break
                    }
                }

                if (result == null) {
                    result = NoOpPolicy.INSTANCE
                }

                collector.emit(result)
            }
        }
    }
}
