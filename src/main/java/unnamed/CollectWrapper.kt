/*
 * Acts as a flow sink that runs a suspendable predicate on each value: true stores the value in
 * sink and throws AbortCollect to end collection, false lets collection continue, and a suspension
 * is passed back unchanged.
 */
package unnamed

class CollectWrapper(@JvmField val block: Fn2, @JvmField val sink: ObjectHolder, @JvmField val type: Byte) : FlowSink {
    override fun emit(value: Any?, continuation: Resumable): Any? {
        val holder = sink
        val result = block.invoke(value, continuation)
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result
        }
        // Stop collecting once the predicate matches, keeping the matched value
        if (result as Boolean) {
            holder.value = value
            throw AbortCollect(this)
        }
        return UnitValue.INSTANCE
    }
}
