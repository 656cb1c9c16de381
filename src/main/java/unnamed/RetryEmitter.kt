package unnamed

internal class RetryEmitter(
    private val source: () -> Any?,
) {
    // Emits values until the source returns null.
    suspend fun emitAll(collector: FlowCollectorScope) {
        while (true) {
            // The source is polled again after every emit; null ends emission.
            val data = source.invoke() ?: return
            collector.emit(data)
        }
    }
}
