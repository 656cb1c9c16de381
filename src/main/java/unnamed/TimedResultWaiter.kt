package unnamed

import java.util.concurrent.TimeoutException

class TimedResultWaiter(val source: iua) {
    private val startTime = System.currentTimeMillis()

    suspend fun awaitResult(): Any? {
        // The limit is 10 000 ms. A null result from h4c.N is treated as the timeout below.
        val result = h4c.N(fb5.N(10000L, qz2.MILLISECONDS), ResultAwaitTask(9, null, this)) as r4a?
        if (result != null) {
            return result.a
        }
        // Timed out: report the timeout as a failed result
        return l4a(TimeoutException())
    }
}
