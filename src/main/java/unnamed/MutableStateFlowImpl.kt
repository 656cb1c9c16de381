package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class MutableStateFlowImpl(initialState: Any?) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<Any?>, FlowSource, SuspendStep {

    /**
     * Read and written only through Unsafe at STATE_OFFSET, with a null value stored as the NULL
     * marker.
     */
    @Volatile
    private var `_state$volatile`: Any? = initialState // T | NULL

    var sequence = 0 // serializes updates, value update is in process when sequence is odd

    public override var value: Any?
        get() {
            val state = UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
            return if (state === NULL) null else state
        }
        set(value) { updateState(null, value ?: NULL) }

    fun compareAndSet(expect: Any?, update: Any?): Boolean =
        updateState(expect ?: NULL, update ?: NULL)

    @Suppress("UNCHECKED_CAST")
    fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
            if (expectedState != null && oldState != expectedState) return false // CAS support
            if (oldState == newState) return true // Don't do anything if value is not changing, but CAS -> true
            UnsafeHolder.UNSAFE.putObjectVolatile(this, STATE_OFFSET, newState)
            curSequence = sequence
            if (curSequence and 1 == 0) { // even sequence means quiescent state flow (no ongoing update)
                curSequence++ // make it odd
                sequence = curSequence
            } else {
                // update is already in process, notify it, and return
                sequence = curSequence + 2 // change sequence to notify, keep it odd
                return true // updated
            }
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value updates outside of the lock.
           Loop until no further update arrived while firing.
         */
        while (true) {
            // Collectors are woken outside the lock, so a concurrent setter only bumps sequence
            // and returns, and this loop delivers its value as well.
            curSlots?.forEach { slot ->
                if (slot != null) {
                    val slotState = slot.state
                    // wake the collector waiting on this slot, or mark the slot as pending
                    while (true) {
                        // A null slot state is left alone, and PENDING already marks a wake-up
                        // that has not been consumed.
                        val current = slotState.get() ?: break
                        if (current === PENDING) break
                        if (current === NONE) {
                            // NONE means the collector is not suspended; marking PENDING makes its
                            // next check skip suspending.
                            if (slotState.compareAndSet(current, PENDING)) break
                        } else if (slotState.compareAndSet(current, NONE)) {
                            (current as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                if (sequence == curSequence) { // nothing changed, we are done
                    sequence = curSequence + 1 // make sequence even again
                    return true // done, updated
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
                curSlots = slots
            }
        }
    }

    public override val replayCache: List<Any?>
        get() = listOf(value)

    /**
     * Setting value never suspends or fails, so tryEmit always reports success.
     */
    public override fun tryEmit(value: Any?): Boolean {
        this.value = value
        return true
    }

    public override suspend fun emit(value: Any?) {
        this.value = value
    }

    @OptIn(InternalCoroutinesApi::class)
    public override suspend fun execute(collector: ActionCallback2): Nothing {
        val slot = allocateSlot()
        try {
            val collectorJob = coroutineContext[Job]
            var previousState: Any? = null
            while (true) {
                // Collect the new value
                val newState = UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
                // Cancellation is checked on every pass, so a collector stops even while fresh
                // values keep it from suspending.
                if (collectorJob != null && !collectorJob.isActive) throw collectorJob.getCancellationException()

                // Conflate value emissions using equality
                if (previousState == null || previousState != newState) {
                    // previousState starts null, so the first value always reaches the collector;
                    // later values equal to the last one are skipped.
                    collector.emit(if (newState === NULL) null else newState)
                    previousState = newState
                }

                // Suspend until the slot gets a pending update, unless one is already pending
                val slotState = slot.state
                // getAndSet consumes a PENDING mark and loops again at once; otherwise the
                // continuation is parked, or resumed at once if an update set PENDING in between.
                if (slotState.getAndSet(NONE)!! !== PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        if (!slotState.compareAndSet(NONE, cont)) cont.resume(Unit)
                    }
                }
            }
        } catch (e: Throwable) {
            // The loop never returns, so this is the only exit, and the slot is released here.
            freeSlot(slot)
            throw e
        }
    }

    public override fun resetReplayCache(): Unit =
        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")

    // -2 is the buffered capacity
    public override fun fuseWith(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): FlowSource =
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
            // Capacity 0, 1 or buffered with DROP_OLDEST adds nothing to a conflated state flow,
            // so the flow is returned unchanged.
            this
        } else {
            fuseStateFlow(this, context, capacity, onBufferOverflow)
        }

    companion object {
        /**
         * Field offset of the backing state, used for every volatile read and write of the value.
         */
        @JvmField
        val STATE_OFFSET: Long = UnsafeHolder.UNSAFE.objectFieldOffset(
            MutableStateFlowImpl::class.java.getDeclaredField("_state\$volatile")
        )
    }
}
