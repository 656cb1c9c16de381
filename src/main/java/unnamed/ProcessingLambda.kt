package unnamed

class ProcessingLambda(val source: PendingLogUpdater, val key: String, pageIndex: Int, val mode: Byte) {
    /**
     * The index is stored as a Short, so values outside -32768..32767 wrap: 32768 comes back as
     * -32768.
     */
    val pageIndex: Short = pageIndex.toShort()

    // Mode 0 hands back the call's result, the other mode completes with Unit.
    suspend fun invokeSuspend(): Any? =
        when (mode) {
            0.toByte() -> ClassTypes.fetchResult(source, key, pageIndex.toInt())
            else -> {
                ClassTypes.perform(source, key, pageIndex.toInt())
                Unit
            }
        }
}
