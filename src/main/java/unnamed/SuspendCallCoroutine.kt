/*
 * Calls the holder's SyncService: fetch when param is 0, and refresh for any other value.
 */
package unnamed

class SuspendCallCoroutine(
    val receiver: ServiceHolder,
    val param: Byte,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (this.param.toInt()) {
            0 -> (this.receiver.service as SyncService).fetch()
            else -> (this.receiver.service as SyncService).refresh()
        }
    }
}
