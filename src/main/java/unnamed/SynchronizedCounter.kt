/*
 * Acts as a CountingLock by pairing a coroutine Mutex with a counter. lock suspends until the
 * mutex is free and runs the block under it. tryLock never waits. updates always returns the
 * stream built at construction.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SynchronizedCounter(lockName: String) : CountingLock {

    val mutex = Mutex()
    val counter = PrefHolder(8)
    val context = BlockEventStream(StreamBlock(2, null), 7)

    override suspend fun currentCount(): Int {
        // Both counter methods cast the holder's value to AtomicInteger, so any other value makes
        // them throw ClassCastException.
        return (counter.value as AtomicInteger).get()
    }

    override suspend fun incrementCount(): Int {
        return (counter.value as AtomicInteger).incrementAndGet()
    }

    override suspend fun <T> lock(block: suspend () -> T): T {
        return mutex.withLock {
            block()
        }
    }

    // Passes whether the lock was acquired; releases it only in that case
    override suspend fun <T> tryLock(block: suspend (Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return block(locked)
        } finally {
            if (locked) mutex.unlock()
        }
    }

    override fun updates(): EventStream {
        return context
    }

}
