/*
 * Adds each value, mapped through the flow lambda, to a running float total.
 */
package unnamed

class FloatAccumulator(val index: Int, val flow: FloatFlowLambda) {
    var total: Float = 0.0f

    suspend fun accumulate(value: Float) {
        total += (this.flow.invoke(value) as Number).toFloat()
    }
}
