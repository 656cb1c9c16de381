package unnamed

class ChannelEmitter(
    val channel: DelayCounter,
    val count: Int,
) : ActionCallback2 {
    // Each value is sent together with the index, then the coroutine yields.
    override suspend fun emit(value: Any?) {
        channel.send(CharElement(count, value))
        // Yielding after each send lets other coroutines run between emissions.
        CoroutineUtils.yieldNow()
    }
}
