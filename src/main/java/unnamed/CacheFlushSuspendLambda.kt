/*
 * Runs an endless scheduler loop as a hand-written state machine, plus two static helpers that
 * empty the scheduler's collections while holding its drain lock. invoke builds a fresh instance
 * bound to a frame clock and starts invokeSuspend. invokeSuspend cycles through three steps: wait
 * until the scheduler reports pending work, run a FrameWorkLambda inside flow.withFrame when frame
 * work exists, then take the queued moves under the lock and apply them outside it. Loop state
 * lives in locals and is copied into fields before every suspension, with label recording the step
 * to resume at. drainPending and clearAllSlots hold scheduler.drain, the same lock the loop uses.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend lambda that loops: waits until the scheduler has pending work,
 * runs the frame work through [flow], then applies the queued moves.
 */
class CacheFlushSuspendLambda(val scheduler: SchedulerState, completion: Continuation3?) :
    SuspendLambdaBase(3, completion), LambdaFunction3 {
    /**
     * These fields carry the loop's collections across suspensions. invokeSuspend writes all of
     * them just before setting label to 1 or 2, and reads them back when resumed with either
     * label, so every one must be saved at each suspension point.
     */
    lateinit var flow: ArrayStateFlow
    lateinit var jobs: MutableList<Any?>
    lateinit var guardians: MutableList<Any?>
    lateinit var claimedComposite: MutableList<Any?>
    lateinit var activeSlots: MultiValueMap
    lateinit var releasedSomething: MultiValueMap
    lateinit var cumulative: MultiValueMap
    lateinit var cumulativeSet: Set<Any?>
    lateinit var segment: MultiValueMap
    /**
     * Resume point: 0 means not yet started, so fresh collections are created. 1 means suspended
     * while waiting for work, and 2 means suspended inside withFrame. Any other value makes
     * invokeSuspend fail.
     */
    var label: Byte = 0

    /**
     * Builds a new instance per call rather than running this one, so the creating lambda's fields
     * are never shared between runs, and the receiver is only type-checked. The loop in
     * invokeSuspend has no exit and can only end by suspending or throwing, so COROUTINE_SUSPENDED
     * is returned after starting it.
     */
    override fun invoke(receiver: Any?, value: Any?, continuation: Any?): Any? {
        receiver as CoroutineScope2
        val clock = value as ArrayStateFlow
        val lambda = CacheFlushSuspendLambda(scheduler, continuation as Continuation3)
        lambda.flow = clock
        lambda.invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    companion object {
        @JvmStatic
        fun drainPending(
            jobReferences: MutableList<Any?>,
            scheduler: SchedulerState
        ) {
            // The list is cleared first so it holds only the entries copied in this call. Copying
            // and clearing pendingEntries happen inside one synchronized block on scheduler.drain,
            // so other code holding that lock never sees a half-drained list.
            jobReferences.clear()
            val context = scheduler.drain
            synchronized(context) {
                val limit = scheduler.pendingEntries
                val index = limit.size
                var index2 = 0
                while (index2 < index) {
                    val itemRef = limit[index2++] as PendingEntry
                    jobReferences.add(itemRef)
                }
                scheduler.pendingEntries.clear()
            }
        }

        /**
         * Empties every collection passed in while holding scheduler.drain. Entries of
         * releasePendingLaunderedRef, releaseLinkRef and unlinksToCheckRef are abandoned and
         * detached from the scheduler, and entries of releaseUpdatedRef are only completed. slots,
         * teams and quantitiesWithUnlinksRef are cleared without visiting their contents. Each
         * source is cleared after its loop, so an exception from abandon, detach or complete
         * leaves that collection and the later ones uncleared.
         */
        @JvmStatic
        fun clearAllSlots(
            scheduler: SchedulerState,
            slots: MutableList<Any?>,
            teams: MutableList<Any?>,
            releasePendingLaunderedRef: MutableList<Any?>,
            releaseLinkRef: MultiValueMap,
            releaseUpdatedRef: MultiValueMap,
            quantitiesWithUnlinksRef: MultiValueMap,
            unlinksToCheckRef: MultiValueMap
        ) {
            val map = scheduler.drain
            synchronized(map) {
                slots.clear()
                teams.clear()
                var count = 0
                val limit = releasePendingLaunderedRef.size

                while (count < limit) {
                    // abandon runs before detach for each entry. The loop reads the size once up
                    // front, so the list must not change while it is walked.
                    val ref = releasePendingLaunderedRef[count++] as ProbeCoroutine
                    ref.abandon()
                    scheduler.detach(ref)
                }
                releasePendingLaunderedRef.clear()

                // Each metadata word covers 8 slots; a slot byte below 128 marks an occupied element.
                val linkElements = releaseLinkRef.elements
                val linkMetadata = releaseLinkRef.metadata
                // Index of the last metadata word to scan. A metadata array shorter than two words
                // gives a negative value, and the scan is skipped.
                val linkLast = linkMetadata.size - 2
                if (linkLast >= 0) {
                    var group = 0
                    while (true) {
                        var word = linkMetadata[group]
                        // Only words that pass this bitmask test are scanned slot by slot; other
                        // groups go straight to the end-of-group check.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // Gives 8 for every group before linkLast and 7 for the last one. For
                            // group 2 and linkLast 5, (2 - 5).inv() is 2 and ushr 31 gives 0. For
                            // group 5, 0.inv() is -1 and ushr 31 gives 1.
                            val slotCount = 8 - ((group - linkLast).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // The low byte of word belongs to the current slot, and shifting
                                // right by 8 after each slot brings the next slot's byte down. The
                                // element index is group * 8 + slot, so group 2, slot 5 reads
                                // element 21.
                                if ((word and 0xffL) < 128L) {
                                    val composition = linkElements[(group shl 3) + slot] as ProbeCoroutine
                                    composition.abandon()
                                    scheduler.detach(composition)
                                }
                                word = word shr 8
                            }
                            // A count other than 8 occurs only on the last group, so the scan ends
                            // there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == linkLast) {
                            break
                        }
                        group++
                    }
                }
                // Cleared only after every occupied element has been abandoned and detached.
                releaseLinkRef.clear()

                val updatedElements = releaseUpdatedRef.elements
                val updatedMetadata = releaseUpdatedRef.metadata
                val updatedLast = updatedMetadata.size - 2
                if (updatedLast >= 0) {
                    var group = 0
                    while (true) {
                        var word = updatedMetadata[group]
                        // Same group scan as above, but occupied elements here are completed
                        // rather than abandoned, and they are not detached.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - updatedLast).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    (updatedElements[(group shl 3) + slot] as ProbeCoroutine).complete()
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == updatedLast) {
                            break
                        }
                        group++
                    }
                }
                releaseUpdatedRef.clear()
                // Cleared without visiting its elements.
                quantitiesWithUnlinksRef.clear()

                val unlinkElements = unlinksToCheckRef.elements
                val unlinkMetadata = unlinksToCheckRef.metadata
                val unlinkLast = unlinkMetadata.size - 2
                if (unlinkLast >= 0) {
                    var group = 0
                    while (true) {
                        var word = unlinkMetadata[group]
                        // Same scan again; these elements are abandoned and detached like those of
                        // releaseLinkRef.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - unlinkLast).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    val composition = unlinkElements[(group shl 3) + slot] as ProbeCoroutine
                                    composition.abandon()
                                    scheduler.detach(composition)
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == unlinkLast) {
                            break
                        }
                        group++
                    }
                }
                unlinksToCheckRef.clear()
            }
        }
    }

    /**
     * Resumable body of the loop. The label switch first loads the collections, either freshly
     * built on the first call or restored from fields on resume, and sets step from label. A
     * resume with label 1 continues at the frame-work check, and one with label 2 continues at
     * applying moves. The while loop never breaks: step cycles 0, 1, 2 and back to 0, and step 1
     * returns to 0 when the scheduler has no frame work.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val flow: ArrayStateFlow
        val jobs: MutableList<Any?>
        val guardians: MutableList<Any?>
        val claimedComposite: MutableList<Any?>
        val activeSlots: MultiValueMap
        val releasedSomething: MultiValueMap
        val cumulative: MultiValueMap
        val cumulativeSet: Set<Any?>
        val segment: MultiValueMap
        var step: Int
        when (label.toInt()) {
            0 -> {
                throwOnFailure(result)
                flow = this.flow
                jobs = ArrayList()
                guardians = ArrayList()
                claimedComposite = ArrayList()
                activeSlots = MultiValueMap()
                releasedSomething = MultiValueMap()
                cumulative = MultiValueMap()
                // cumulativeSet is built from cumulative, and both are handed to FrameWorkLambda
                // together.
                cumulativeSet = MultiValueMapSet(cumulative)
                segment = MultiValueMap()
                step = 0
            }
            1, 2 -> {
                segment = this.segment
                cumulativeSet = this.cumulativeSet
                cumulative = this.cumulative
                releasedSomething = this.releasedSomething
                activeSlots = this.activeSlots
                claimedComposite = this.claimedComposite
                guardians = this.guardians
                jobs = this.jobs
                flow = this.flow
                throwOnFailure(result)
                step = label.toInt()
            }
            else -> {
                CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            when (step) {
                0 -> {
                    synchronized(scheduler.drain) {}
                    // All locals are written to fields before label changes, because a suspension
                    // below returns out of this method and a later resume reloads them from these
                    // fields.
                    this.flow = flow
                    this.jobs = jobs
                    this.guardians = guardians
                    this.claimedComposite = claimedComposite
                    this.activeSlots = activeSlots
                    this.releasedSomething = releasedSomething
                    this.cumulative = cumulative
                    this.cumulativeSet = cumulativeSet
                    this.segment = segment
                    label = 1
                    var awaited: Any?
                    if (!scheduler.hasPendingWork()) {
                        val waiter = SuspendedWaiter(1, ContinuationHelpers.intercepted(this))
                        waiter.initCancellability()
                        val toResume = synchronized(scheduler.drain) {
                            if (scheduler.hasPendingWork()) {
                                waiter
                            } else {
                                scheduler.workContinuation = waiter
                                null
                            }
                        }
                        // Resumed outside the synchronized block.
                        toResume?.resumeWith(Result.success(Unit))
                        // getResult gives COROUTINE_SUSPENDED while the waiter has not been
                        // resumed, and then this method returns. Any other result goes on to step
                        // 1 without returning.
                        awaited = waiter.getResult()
                        if (awaited !== COROUTINE_SUSPENDED) {
                            awaited = Unit
                        }
                    } else {
                        awaited = Unit
                    }
                    if (awaited === suspended) {
                        return suspended
                    }
                    step = 1
                }
                1 -> {
                    // With no frame work, the loop goes back to waiting in step 0.
                    if (scheduler.hasFrameWork()) {
                        val frameWork = FrameWorkLambda(
                            scheduler, cumulative, segment, jobs, guardians,
                            activeSlots, claimedComposite, releasedSomething, cumulativeSet
                        )
                        this.flow = flow
                        this.jobs = jobs
                        this.guardians = guardians
                        this.claimedComposite = claimedComposite
                        this.activeSlots = activeSlots
                        this.releasedSomething = releasedSomething
                        this.cumulative = cumulative
                        this.cumulativeSet = cumulativeSet
                        this.segment = segment
                        // Label 2 makes a resume after withFrame continue at step 2, which applies
                        // the moves.
                        label = 2
                        if (flow.withFrame(frameWork, this) === suspended) {
                            return suspended
                        }
                        step = 2
                    } else {
                        step = 0
                    }
                }
                else -> {
                    // The queue is snapshotted and the related scheduler collections are reset
                    // inside one lock; the moves are applied afterwards without holding it. Each
                    // queued entry is paired with the state removed from movableStates, which may
                    // be null. States left in movableStates that match no queued entry are
                    // discarded by the clear. With an empty queue, EmptyItems.list is used and
                    // nothing else is touched.
                    val moves: ItemList = synchronized(scheduler.drain) {
                        if (scheduler.pendingMoves.isNotEmpty()) {
                            val queued = ItemLists.copyOf(scheduler.pendingMoves)
                            scheduler.pendingMoves.clear()
                            val references = scheduler.moveReferences
                            (references.first as ItemMap).clear()
                            (references.second as ItemMap).clear()
                            scheduler.movedSlots.clear()
                            val collected = ItemList(queued.size)
                            val queuedContent = queued.content
                            val queuedSize = queued.size
                            for (index in 0 until queuedSize) {
                                val entry = queuedContent[index] as PendingEntry
                                val state = scheduler.movableStates.remove(entry)
                                collected.add(ValuePair(entry, state))
                            }
                            scheduler.movableStates.clear()
                            collected
                        } else {
                            EmptyItems.list
                        }
                    }
                    val content = moves.content
                    val size = moves.size
                    for (index in 0 until size) {
                        val pair = content[index] as ValuePair
                        val entry = pair.first as PendingEntry
                        val state = pair.second as PendingState?
                        if (state != null) {
                            val owner = entry.owner
                            val applier = owner.applier
                            val slotTable = owner.slotTable
                            val snapshot = owner.observers.snapshot()
                            // applier.release runs in a finally block, so it happens whether or
                            // not begin, the write or end throws. On a write failure the writer is
                            // closed with false and the exception is rethrown, so end is skipped.
                            try {
                                applier.begin(slotTable, snapshot)
                                val writer = state.table.openWriter()
                                try {
                                    writer.insert(writer.currentGroup, ApplierAction(applier, 11))
                                    writer.finish()
                                } catch (e: Throwable) {
                                    writer.close(false)
                                    throw e
                                }
                                writer.close(true)
                                applier.end()
                            } finally {
                                applier.release()
                            }
                        }
                    }
                    // The counter reset and event post run after every pass through this step,
                    // even when no moves were queued. The loop then returns to waiting.
                    val signal = scheduler.changeSignal
                    (signal.counter as AtomicCounter).set(0)
                    (signal.channel as EventChannel).post(SignalEvent(25))
                    step = 0
                }
            }
        }
    }
}
